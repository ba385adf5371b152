/*
 * A feature-part node built on KaratePartImpl: Karate visitors reach visitFeaturePart, and other
 * visitors go to the parent class's handling. The description and tags are looked up among direct
 * children on each call.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateFeaturePartImpl extends KaratePartImpl implements KarateFeaturePart {

  public KarateFeaturePartImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitFeaturePart(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public KarateDescription getDescription() {
    // Gives the first direct description child, or null when the feature has none.
    return findChildByClass(KarateDescription.class);
  }

  @Override
  @Nullable
  public KarateTags getTags() {
    // Same lookup for tags: the first direct child only, or null.
    return findChildByClass(KarateTags.class);
  }

}

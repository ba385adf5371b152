/*
 * Literal expression PSI node. It routes Karate visitors to visitLiteralExpr and looks up array,
 * object and string literal children by class. Each getter returns the first matching direct child
 * or null, so a caller must null-check each result to learn which kind of literal is present.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateLiteralExprImpl extends KarateExprImpl implements KarateLiteralExpr {

  public KarateLiteralExprImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitLiteralExpr(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public KarateArray getArray() {
    return findChildByClass(KarateArray.class);
  }

  @Override
  @Nullable
  public KarateObject getObject() {
    return findChildByClass(KarateObject.class);
  }

  @Override
  @Nullable
  public KarateStringLiteral getStringLiteral() {
    return findChildByClass(KarateStringLiteral.class);
  }

}

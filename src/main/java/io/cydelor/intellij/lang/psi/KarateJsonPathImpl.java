/*
 * JSON path PSI node with no child accessors. It only routes Karate visitors to visitJsonPath and
 * leaves every other visitor to the ASTWrapperPsiElement default.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateJsonPathImpl extends ASTWrapperPsiElement implements KarateJsonPath {

  public KarateJsonPathImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitJsonPath(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
    else super.accept(visitor);
  }

}

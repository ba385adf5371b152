/*
 * Method step PSI node without child accessors. It routes Karate visitors to visitMethodStep and
 * hands any other visitor to the ASTWrapperPsiElement default handling.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateMethodStepImpl extends ASTWrapperPsiElement implements KarateMethodStep {

  public KarateMethodStepImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitMethodStep(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
    else super.accept(visitor);
  }

}

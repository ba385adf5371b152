/*
 * Abstract base for expression nodes: Karate visitors get visitExpr unless a subclass overrides
 * the typed accept. Other visitors get the platform's generic element visit through
 * ASTWrapperPsiElement.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public abstract class KarateExprImpl extends ASTWrapperPsiElement implements KarateExpr {
  public KarateExprImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitExpr(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
    else super.accept(visitor);
  }

}

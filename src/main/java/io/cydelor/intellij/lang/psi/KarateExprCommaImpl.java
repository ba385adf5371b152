/*
 * Backs the comma-expression node with its AST node: a Karate visitor is sent to visitExprComma,
 * and others get the default element visit. The listed expressions are read from direct children
 * on every call.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateExprCommaImpl extends ASTWrapperPsiElement implements KarateExprComma {
  public KarateExprCommaImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitExprComma(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // This instanceof check picks the typed callback. Without it, a Karate visitor would get only
    // a generic element visit.
    if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<KarateExpr> getExprList() {
    // Expressions nested inside the children are not included. No children gives an empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
  }

}

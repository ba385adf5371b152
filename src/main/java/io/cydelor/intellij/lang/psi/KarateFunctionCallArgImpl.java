/*
 * An argument node that defers to its AST node: Karate visitors reach visitFunctionCallArg, and
 * others get the default element visit.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateFunctionCallArgImpl extends ASTWrapperPsiElement implements KarateFunctionCallArg {
  public KarateFunctionCallArgImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitFunctionCallArg(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public KarateExpr getExpr() {
    // Takes the first direct expression child. It fails instead of returning null if the argument
    // has none, which keeps the @NotNull contract.
    return findNotNullChildByClass(KarateExpr.class);
  }

}

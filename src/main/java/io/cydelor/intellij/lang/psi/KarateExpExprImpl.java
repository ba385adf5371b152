/*
 * Wraps a parsed ExpExpr node: a Karate-aware visitor reaches visitExpExpr, and any other visitor
 * falls through to the KarateExprImpl handling. The operand expressions are read from the node's
 * direct children on each call, with nothing cached.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateExpExprImpl extends KarateExprImpl implements KarateExpExpr {
  public KarateExpExprImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitExpExpr(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<KarateExpr> getExprList() {
    // Only direct KarateExpr children count, in source order. An empty node gives an empty list,
    // not null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
  }

}

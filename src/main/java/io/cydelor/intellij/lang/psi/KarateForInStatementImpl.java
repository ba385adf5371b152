/*
 * Implements the for-in node by querying direct children on each call, with no cached state.
 * Karate visitors go to visitForInStatement, and other visitors get the default element visit.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateForInStatementImpl extends ASTWrapperPsiElement implements KarateForInStatement {
  public KarateForInStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitForInStatement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public List<KarateExpr> getExprList() {
    // Every direct KarateExpr child in source order, or an empty list when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
  }

  @Override
  @NotNull
  public KarateStatement getStatement() {
    // Fails instead of returning null when no statement child exists, which keeps the @NotNull
    // contract.
    return findNotNullChildByClass(KarateStatement.class);
  }

  @Override
  @Nullable
  public KarateVarStatement getVarStatement() {
    // The first direct var-statement child, or null when the loop has none.
    return findChildByClass(KarateVarStatement.class);
  }

}

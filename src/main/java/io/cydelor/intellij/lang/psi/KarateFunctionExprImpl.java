/*
 * Function expression PSI node built on KarateExprImpl. It routes Karate visitors to
 * visitFunctionExpr and reads its body block and child expressions from its direct children.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateFunctionExprImpl extends KarateExprImpl implements KarateFunctionExpr {

  public KarateFunctionExprImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitFunctionExpr(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public KarateBlock getBlock() {
    return findNotNullChildByClass(KarateBlock.class);
  }

  @Override
  @NotNull
  public List<KarateExpr> getExprList() {
    // Collects direct KarateExpr children only, in order, so expressions nested deeper inside the
    // block are not included.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
  }

}

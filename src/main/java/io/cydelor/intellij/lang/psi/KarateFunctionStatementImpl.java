/*
 * Function statement PSI node wrapping a raw AST node. It sends Karate visitors to
 * visitFunctionStatement, passes other visitors to the generic element handling, and reads its
 * block and expressions from its direct children.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateFunctionStatementImpl extends ASTWrapperPsiElement implements KarateFunctionStatement {

  public KarateFunctionStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitFunctionStatement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public KarateBlock getBlock() {
    // Returns the first direct KarateBlock child; findNotNullChildByClass fails instead of
    // returning null if the tree has none.
    return findNotNullChildByClass(KarateBlock.class);
  }

  @Override
  @NotNull
  public List<KarateExpr> getExprList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
  }

}

/*
 * If statement PSI node. It dispatches Karate visitors to visitIfStatement and reads its
 * expression and statements from direct children only, so statements nested at deeper levels are
 * not returned.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateIfStatementImpl extends ASTWrapperPsiElement implements KarateIfStatement {

  public KarateIfStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitIfStatement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public KarateExpr getExpr() {
    // When several direct KarateExpr children exist, only the first one is returned.
    return findNotNullChildByClass(KarateExpr.class);
  }

  @Override
  @NotNull
  public List<KarateStatement> getStatementList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateStatement.class);
  }

}

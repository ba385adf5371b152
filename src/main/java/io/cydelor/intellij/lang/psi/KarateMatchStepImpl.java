/*
 * Match step PSI node. It routes Karate visitors to visitMatchStep and reads its parts from direct
 * children: an optional doc string, all expressions, and an optional KarateExprRhs.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateMatchStepImpl extends ASTWrapperPsiElement implements KarateMatchStep {

  public KarateMatchStepImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitMatchStep(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public KarateDocString getDocString() {
    // Null when the step has no direct doc string child.
    return findChildByClass(KarateDocString.class);
  }

  @Override
  @NotNull
  public List<KarateExpr> getExprList() {
    // Collects direct KarateExpr children in order and returns an empty list, not null, when there
    // are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExpr.class);
  }

  @Override
  @Nullable
  public KarateExprRhs getExprRhs() {
    return findChildByClass(KarateExprRhs.class);
  }

}

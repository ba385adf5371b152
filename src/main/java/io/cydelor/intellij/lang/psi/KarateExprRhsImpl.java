/*
 * Implements the right-hand-side node by looking up each possible content kind among its direct
 * children when asked. It keeps no state of its own, and Karate visitors are routed to
 * visitExprRhs while others get the default element visit.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateExprRhsImpl extends ASTWrapperPsiElement implements KarateExprRhs {
  public KarateExprRhsImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitExprRhs(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public KarateCallStep getCallStep() {
    // Each getter scans direct children only and returns the first match or null. A KarateExpr
    // nested deeper inside another child, for example, is not found by getExpr.
    return findChildByClass(KarateCallStep.class);
  }

  @Override
  @Nullable
  public KarateExpr getExpr() {
    return findChildByClass(KarateExpr.class);
  }

  @Override
  @Nullable
  public KarateJsonPath getJsonPath() {
    return findChildByClass(KarateJsonPath.class);
  }

  @Override
  @Nullable
  public KarateXml getXml() {
    return findChildByClass(KarateXml.class);
  }

  @Override
  @Nullable
  public KarateXmlPath getXmlPath() {
    return findChildByClass(KarateXmlPath.class);
  }

}

/*
 * A right-hand-side node whose content is one of several optional child kinds. Each getter returns
 * null when its kind is absent.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateExprRhs extends PsiElement {

  @Nullable
  KarateCallStep getCallStep();

  @Nullable
  KarateExpr getExpr();

  @Nullable
  KarateJsonPath getJsonPath();

  @Nullable
  KarateXml getXml();

  @Nullable
  KarateXmlPath getXmlPath();

}

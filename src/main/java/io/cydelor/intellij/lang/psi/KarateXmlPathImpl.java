/*
 * PSI element that wraps an XML path node and adds only visitor dispatch, sending Karate visitors
 * to their XML-path hook.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateXmlPathImpl extends ASTWrapperPsiElement implements KarateXmlPath {

  public KarateXmlPathImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitXmlPath(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // The instanceof check lets generic platform visitors still work through the default visit.
    if (visitor instanceof KarateVisitor) {
      accept((KarateVisitor) visitor);
    } else super.accept(visitor);
  }

}

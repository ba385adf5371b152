/*
 * PSI element for an XML node. Its behaviour is inherited from KarateInjectorMixin. Visiting sends
 * Karate visitors to their XML hook, and any other visitor takes the inherited path.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import io.cydelor.intellij.lang.KarateInjectorMixin;

import org.jetbrains.annotations.NotNull;

public class KarateXmlImpl extends KarateInjectorMixin implements KarateXml {

  public KarateXmlImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitXml(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof KarateVisitor) {
      accept((KarateVisitor) visitor);
    } else super.accept(visitor);
  }

}

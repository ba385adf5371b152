/*
 * PSI base element that can host an injected language. It always reports itself as a valid host.
 * It maps host text to injected text one-to-one through the simple escaper.
 */
package io.cydelor.intellij.lang;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;

import org.jetbrains.annotations.NotNull;

public class KarateInjectorMixin extends ASTWrapperPsiElement implements PsiLanguageInjectionHost {

  public KarateInjectorMixin(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public boolean isValidHost() {
    return true;
  }

  @Override
  public PsiLanguageInjectionHost updateText(@NotNull String text) {
    // The text is left as it is, so edits made inside the injected fragment are not written back
    // into this element.
    return this;
  }

  @Override
  public @NotNull LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
    return LiteralTextEscaper.createSimple(this);
  }
}

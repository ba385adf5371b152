/*
 * Injects XML into KarateXml elements, covering each element's entire text. elementsToInjectIn
 * limits the platform to offering only KarateXml elements, and getLanguagesToInject checks the
 * type again before casting.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.lang.xml.XMLLanguage;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;

import io.cydelor.intellij.lang.psi.KarateXml;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateInjector implements MultiHostInjector {

  @Override
  public void getLanguagesToInject(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement context) {
    if (context instanceof KarateXml) {
      // The cast assumes every KarateXml is also a PsiLanguageInjectionHost; any other KarateXml
      // would throw ClassCastException here.
      var host = (PsiLanguageInjectionHost) context;
      var range = new TextRange(0, host.getTextLength()); // the whole host is injected as xml
      // Null prefix and suffix pass the host text to the XML parser unchanged.
      registrar.startInjecting(XMLLanguage.INSTANCE)
          .addPlace(null, null, host, range).doneInjecting();
    }
  }

  @Override
  public @NotNull List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    return List.of(KarateXml.class);
  }
}

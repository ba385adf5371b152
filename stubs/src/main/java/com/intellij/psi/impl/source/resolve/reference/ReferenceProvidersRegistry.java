// Stand-in for the IntelliJ Platform's ReferenceProvidersRegistry: the references that the providers of every
// psi.referenceContributor of the element's language give it. Contributors register again on each call.
package com.intellij.psi.impl.source.resolve.reference;

import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Element;

public class ReferenceProvidersRegistry {
    public static PsiReference @NotNull [] getReferencesFromProviders(@NotNull PsiElement element) {
        Language language = element.getLanguage();
        PsiReferenceRegistrar registrar = new PsiReferenceRegistrar();
        for (Element e : PluginManagerCore.getExtensions("com.intellij.psi.referenceContributor")) {
            String id = e.getAttribute("language");
            if (id.isEmpty() || (language != null && id.equals(language.getID()))) {
                ((PsiReferenceContributor) PluginManagerCore.getInstance(e)).registerReferenceProviders(registrar);
            }
        }
        return registrar.getReferences(element).toArray(PsiReference.EMPTY_ARRAY);
    }
}

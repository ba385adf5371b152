/*
 * Base PSI element whose getReferences asks the platform's provider registry, so the providers
 * registered for Karate elements supply these elements' references.
 */
package io.cydelor.intellij.lang;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;

import org.jetbrains.annotations.NotNull;

public class KarateReferenceMixin extends ASTWrapperPsiElement {
    public KarateReferenceMixin(@NotNull ASTNode node) {
        super(node);
    }

    public PsiReference @NotNull [] getReferences() {
        return ReferenceProvidersRegistry.getReferencesFromProviders(this);
    }
}

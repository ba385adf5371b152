/*
 * Wraps the step node directly on ASTWrapperPsiElement and has no child accessors. Its only
 * behaviour is sending a KarateVisitor to visitRemoveStep and any other visitor to the default
 * accept.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateRemoveStepImpl extends ASTWrapperPsiElement implements KarateRemoveStep {

    public KarateRemoveStepImpl(@NotNull final ASTNode astNode) {
        super(astNode);
    }

    public void accept(@NotNull final KarateVisitor visitor) {
        visitor.visitRemoveStep(this);
    }

    @Override
    public void accept(@NotNull final PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

}

/*
 * Wraps a set step's parse node. getSetRhs and getTableRows each search only direct children and
 * return the first match or null, so both can come back null.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateSetStepImpl extends ASTWrapperPsiElement implements KarateSetStep {

    public KarateSetStepImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitSetStep(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Non-Karate visitors get the inherited accept, which treats this node as a generic
        // element.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateSetRhs getSetRhs() {
        return findChildByClass(KarateSetRhs.class);
    }

    @Override
    @Nullable
    public KarateTableRows getTableRows() {
        return findChildByClass(KarateTableRows.class);
    }

}

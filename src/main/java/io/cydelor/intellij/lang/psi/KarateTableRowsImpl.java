/*
 * PSI node for a block of table rows built on KarateTableRowsMixin; it routes visitors to
 * visitTableRows and lists the rows directly beneath it.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.KarateTableRowsMixin;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Table rows; column widths for the formatter come from KarateTableRowsMixin.
 */
public class KarateTableRowsImpl extends KarateTableRowsMixin implements KarateTableRows {

    public KarateTableRowsImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitTableRows(this);
    }

    /**
     * Non-Karate visitors go to the mixin's accept.
     */
    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public List<KarateTableRow> getTableRowList() {
        // Only direct children count, in document order, so columns inside the rows are not
        // included; no rows gives an empty list.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateTableRow.class);
    }

}

/*
 * PSI node for a table row: routes KarateVisitor instances to visitTableRow, other visitors to the
 * default, and lists the row's columns.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateTableRowImpl extends ASTWrapperPsiElement implements KarateTableRow {

    public KarateTableRowImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitTableRow(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @NotNull
    public List<KarateTableCol> getTableColList() {
        // Scans only direct children, in document order, and returns an empty list rather than
        // null when the row has no columns.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateTableCol.class);
    }

}

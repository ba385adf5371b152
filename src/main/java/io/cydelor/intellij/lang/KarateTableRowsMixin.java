/*
 * Base PSI class for a table node that measures the widest cell in a given column across its
 * direct KarateTableRow children.
 */
package io.cydelor.intellij.lang;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.psi.KarateTableCol;
import io.cydelor.intellij.lang.psi.KarateTableRow;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateTableRowsMixin extends ASTWrapperPsiElement {

    public KarateTableRowsMixin(@NotNull ASTNode node) {
        super(node);
    }

    /**
     * Returns the greatest text length of the cell at colIndex, or -1 when there are no rows or no
     * row has that column. For example, rows ("id","name") and ("1","alice") give 5 for colIndex
     * 1.
     */
    public int getMaxWidth(int colIndex) {
        KarateTableRow[] rows = PsiTreeUtil.getChildrenOfType(this.getNode().getPsi(), KarateTableRow.class);
        if (rows == null) {
            return -1;
        }

        int maxWidth = -1;
        for (KarateTableRow row : rows) {
            List<KarateTableCol> cols = row.getTableColList();
            int colCount = cols.size();
            // Rows shorter than colIndex+1 are skipped instead of failing, so ragged tables still
            // give a width.
            if (colCount > colIndex) {
                KarateTableCol col = cols.get(colIndex);
                int length = col.getTextLength();
                if (maxWidth < length) {
                    maxWidth = length;
                }
            }
        }

        return maxWidth;
    }
}

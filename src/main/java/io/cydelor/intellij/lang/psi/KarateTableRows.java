/*
 * PSI type for a group of table rows that lists them, never null.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateTableRows extends PsiElement {

    @NotNull
    List<KarateTableRow> getTableRowList();

}

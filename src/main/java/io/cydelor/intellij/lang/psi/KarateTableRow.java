/*
 * PSI type for a table row that lists its columns, never null.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface KarateTableRow extends PsiElement {

    @NotNull
    List<KarateTableCol> getTableColList();

}

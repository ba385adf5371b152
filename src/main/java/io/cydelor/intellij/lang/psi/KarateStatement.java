/*
 * One statement node with a nullable getter for each statement kind: block, delete, do, empty,
 * expression, for-in, for, function, if, return, switch, throw, var and while. The getters are
 * independent, so finding out which kind a statement is means checking them for a non-null result.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface KarateStatement extends PsiElement {

    @Nullable
    KarateBlock getBlock();

    @Nullable
    KarateDeleteStatement getDeleteStatement();

    @Nullable
    KarateDoStatement getDoStatement();

    @Nullable
    KarateEmptyStatement getEmptyStatement();

    @Nullable
    KarateExpr getExpr();

    @Nullable
    KarateForInStatement getForInStatement();

    @Nullable
    KarateForStatement getForStatement();

    @Nullable
    KarateFunctionStatement getFunctionStatement();

    @Nullable
    KarateIfStatement getIfStatement();

    @Nullable
    KarateReturnStatement getReturnStatement();

    @Nullable
    KarateSwitchStatement getSwitchStatement();

    @Nullable
    KarateThrowStatement getThrowStatement();

    @Nullable
    KarateVarStatement getVarStatement();

    @Nullable
    KarateWhileStatement getWhileStatement();

}

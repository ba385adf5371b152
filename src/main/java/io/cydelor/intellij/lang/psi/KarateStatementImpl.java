/*
 * Implements the statement node over its parse-tree node. Each kind getter searches the node's
 * direct children for the first element of that interface type and returns null if none is found.
 * Nothing is cached, so every call rescans the children and reflects the current tree. The accept
 * pair gives Karate visitors visitStatement and passes every other visitor to the inherited
 * handling.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateStatementImpl extends ASTWrapperPsiElement implements KarateStatement {

    public KarateStatementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitStatement(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // The instanceof check lets one element serve both Karate visitors and the platform's
        // generic visitors without a ClassCastException.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateBlock getBlock() {
        // Null unless the statement node holds a block child directly; blocks nested deeper in the
        // tree are not found here.
        return findChildByClass(KarateBlock.class);
    }

    @Override
    @Nullable
    public KarateDeleteStatement getDeleteStatement() {
        return findChildByClass(KarateDeleteStatement.class);
    }

    @Override
    @Nullable
    public KarateDoStatement getDoStatement() {
        return findChildByClass(KarateDoStatement.class);
    }

    @Override
    @Nullable
    public KarateEmptyStatement getEmptyStatement() {
        return findChildByClass(KarateEmptyStatement.class);
    }

    @Override
    @Nullable
    public KarateExpr getExpr() {
        // Matches any direct child implementing KarateExpr and returns the first one in document
        // order.
        return findChildByClass(KarateExpr.class);
    }

    @Override
    @Nullable
    public KarateForInStatement getForInStatement() {
        return findChildByClass(KarateForInStatement.class);
    }

    @Override
    @Nullable
    public KarateForStatement getForStatement() {
        return findChildByClass(KarateForStatement.class);
    }

    @Override
    @Nullable
    public KarateFunctionStatement getFunctionStatement() {
        return findChildByClass(KarateFunctionStatement.class);
    }

    @Override
    @Nullable
    public KarateIfStatement getIfStatement() {
        return findChildByClass(KarateIfStatement.class);
    }

    @Override
    @Nullable
    public KarateReturnStatement getReturnStatement() {
        return findChildByClass(KarateReturnStatement.class);
    }

    @Override
    @Nullable
    public KarateSwitchStatement getSwitchStatement() {
        return findChildByClass(KarateSwitchStatement.class);
    }

    @Override
    @Nullable
    public KarateThrowStatement getThrowStatement() {
        return findChildByClass(KarateThrowStatement.class);
    }

    @Override
    @Nullable
    public KarateVarStatement getVarStatement() {
        return findChildByClass(KarateVarStatement.class);
    }

    @Override
    @Nullable
    public KarateWhileStatement getWhileStatement() {
        // Like the other getters, returns null for a statement of any other kind.
        return findChildByClass(KarateWhileStatement.class);
    }

}

/*
 * Property node of an object literal: it wraps a parsed AST node, sends Karate visitors to
 * visitObjectProperty and returns its required key and value expression.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateObjectPropertyImpl extends ASTWrapperPsiElement implements KarateObjectProperty {

    public KarateObjectPropertyImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitObjectProperty(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
        else super.accept(visitor);
    }

    @NotNull
    public KarateExpr getExpr() {
        // A missing value child is treated as an error, not returned as null.
        return findNotNullChildByClass(KarateExpr.class);
    }

    @NotNull
    public KarateObjectKey getObjectKey() {
        // A missing key child is treated as an error, not returned as null.
        return findNotNullChildByClass(KarateObjectKey.class);
    }

}

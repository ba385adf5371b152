/*
 * Node for one entry of an object literal: it wraps a parsed AST node, sends Karate visitors to
 * visitObjectElement and returns the property it holds.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateObjectElementImpl extends ASTWrapperPsiElement implements KarateObjectElement {

    public KarateObjectElementImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitObjectElement(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // Non-Karate visitors are handled by the superclass.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
        else super.accept(visitor);
    }

    @NotNull
    public KarateObjectProperty getObjectProperty() {
        // A missing property child is treated as an error, not returned as null.
        return findNotNullChildByClass(KarateObjectProperty.class);
    }

}

/*
 * Key node of an object property: it wraps a parsed AST node and sends Karate visitors to
 * visitObjectKey.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateObjectKeyImpl extends ASTWrapperPsiElement implements KarateObjectKey {

    public KarateObjectKeyImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitObjectKey(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // Non-Karate visitors are handled by the superclass.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
        else super.accept(visitor);
    }

}

/*
 * PSI node for an array literal built on KarateJsonMixin instead of the plain AST wrapper, with
 * visitor dispatch layered over the mixin's behaviour.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import io.cydelor.intellij.lang.KarateJsonMixin;

import org.jetbrains.annotations.NotNull;

/**
 * Array literal; like objects it counts as JSON for the JSON intentions.
 */
public class KarateArrayImpl extends KarateJsonMixin implements KarateArray {

    public KarateArrayImpl(@NotNull ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitArray(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Without this check a KarateVisitor would take the generic path and never reach
        // visitArray; other visitors go to the mixin's accept.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

}

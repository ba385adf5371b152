/*
 * Object-literal node in the Karate syntax tree: it builds on KarateJsonMixin, sends Karate
 * visitors to visitObject and lists its entries.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.KarateJsonMixin;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateObjectImpl extends KarateJsonMixin implements KarateObject {

    public KarateObjectImpl(ASTNode node) {
        super(node);
    }

    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitObject(this);
    }

    public void accept(@NotNull PsiElementVisitor visitor) {
        // Karate visitors get the typed callback, and any other visitor falls back to the
        // superclass.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor)visitor);
        else super.accept(visitor);
    }

    @NotNull
    public List<KarateObjectElement> getObjectElementList() {
        // Only direct element children count, in source order, so an empty object yields an empty
        // list.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateObjectElement.class);
    }

}

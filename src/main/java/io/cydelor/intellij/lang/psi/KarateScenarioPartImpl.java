/*
 * PSI element for a plain scenario, matching the outline element but without the examples list;
 * each getter searches only the node's direct children.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateScenarioPartImpl extends KaratePartImpl implements KarateScenarioPart {

    public KarateScenarioPartImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitScenarioPart(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        // Double dispatch: Karate visitors reach visitScenarioPart, and any other visitor falls
        // back to the superclass accept.
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateDescription getDescription() {
        // findChildByClass returns the first matching direct child, or null when the scenario has
        // no description child.
        return findChildByClass(KarateDescription.class);
    }

    @Override
    @NotNull
    public List<KarateStep> getStepList() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateStep.class);
    }

    @Override
    @Nullable
    public KarateTags getTags() {
        return findChildByClass(KarateTags.class);
    }

}

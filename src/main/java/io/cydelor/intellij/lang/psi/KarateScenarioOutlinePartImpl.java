/*
 * PSI element for a scenario outline. It wraps one parse-tree node and answers queries by
 * searching only its direct children: an optional description and tags, plus ordered lists of
 * steps and examples. The two accept overloads send a Karate visitor to visitScenarioOutlinePart
 * and hand any other visitor to the parent's handling.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateScenarioOutlinePartImpl extends KaratePartImpl implements KarateScenarioOutlinePart {

    public KarateScenarioOutlinePartImpl(ASTNode node) {
        super(node);
    }

    @Override
    public void accept(@NotNull KarateVisitor visitor) {
        visitor.visitScenarioOutlinePart(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof KarateVisitor) accept((KarateVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    @Nullable
    public KarateDescription getDescription() {
        return findChildByClass(KarateDescription.class);
    }

    @Override
    @NotNull
    public List<KarateExamplesPart> getExamplesPartList() {
        // Returns direct children only, in document order; an outline with no examples part yields
        // an empty list, never null.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, KarateExamplesPart.class);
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

/*
 * Builds editor fold regions for Karate files by asking each foldable top-level element to add its
 * own descriptors, and supplies the placeholder text shown when a region is collapsed. Nothing
 * folds unless the pro flag is on, and no region starts collapsed. Being DumbAware, it also runs
 * while indexes are built.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.ASTNode;
import com.intellij.lang.folding.FoldingBuilderEx;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.DumbAware;
import com.intellij.psi.PsiElement;

import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.intellij.lang.psi.KarateDocString;
import io.cydelor.intellij.lang.psi.KarateFeaturePart;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateFoldingBuilder extends FoldingBuilderEx implements DumbAware {

    private static final FoldingDescriptor[] EMPTY = new FoldingDescriptor[0];

    @NotNull
    @Override
    public FoldingDescriptor[] buildFoldRegions(@NotNull PsiElement root, @NotNull Document document, boolean quick) {

        if (!KaratePluginUtils.isProEnabled()) {
            return EMPTY;
        }

        final List<FoldingDescriptor> descriptors = new ArrayList<>();

        for (PsiElement e : root.getChildren()) {
            // Only direct children of root are visited, and a feature part is skipped even though
            // it is foldable, so the feature header never gets a region here.
            if (e instanceof KarateFoldingMixin &&
                    !(e instanceof KarateFeaturePart)
            ) {
                KarateFoldingMixin foldable = (KarateFoldingMixin) e;
                foldable.addTo(descriptors);
            }
        }

        return descriptors.toArray(new FoldingDescriptor[0]);
    }

    @Nullable
    @Override
    public String getPlaceholderText(@NotNull ASTNode node) {
        // The mixin label is checked first, so a scenario folds to text such as Scenario: login;
        // docstrings show quotes around an ellipsis instead.
        if (node.getPsi() instanceof KarateFoldingMixin) {
            KarateFoldingMixin foldable = (KarateFoldingMixin) node.getPsi();
            return foldable.getLabel();
        } else if (node.getPsi() instanceof KarateDocString) {
            return "\"\"\"...\"\"\"";
        }
        return "...";
    }

    @Override
    public boolean isCollapsedByDefault(@NotNull ASTNode node) {
        return false;
    }
}

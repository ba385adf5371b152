/*
 * Base PSI element for Karate sections that supplies a display label and fold regions. getLabel
 * builds text from the element's kind plus its description child, and that text is used both by
 * the structure presentation and as the fold placeholder in KarateFoldingBuilder. addTo appends a
 * region for the section, then one for every docstring inside it, and for an outline one for each
 * of its examples. Each region runs from the keyword node to the end of its element.
 */
package io.cydelor.intellij.lang;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.psi.KarateBackgroundPart;
import io.cydelor.intellij.lang.psi.KarateDocString;
import io.cydelor.intellij.lang.psi.KarateExamplesPart;
import io.cydelor.intellij.lang.psi.KarateFeaturePart;
import io.cydelor.intellij.lang.psi.KarateScenarioOutlinePart;
import io.cydelor.intellij.lang.psi.KarateScenarioPart;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateFoldingMixin extends ASTWrapperPsiElement {
    /**
     * Alias of this, letting the anonymous ItemPresentation reach the outer element's label and
     * icon.
     */
    final KarateFoldingMixin element = this;

    public KarateFoldingMixin(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public ItemPresentation getPresentation() {
        return new ItemPresentation() {
            @Override
            public String getPresentableText() {
                return element.getLabel();
            }

            @Nullable
            @Override
            public Icon getIcon(boolean unused) {
                return element.getIcon(0);
            }
        };
    }

    private String getDescription() {
        ASTNode n = this.getNode().findChildByType(KarateTypes.DESCRIPTION_CONTENT);
        if (n == null) {
            return "";
        }
        // Description text is trimmed and prefixed, so a description of " login works " yields ":
        // login works"; without one the label is just the keyword.
        return ": " + n.getText().trim();
    }

    public String getLabel() {
        if (this.element instanceof KarateScenarioPart) {
            return "Scenario" + getDescription();
        } else if (this.element instanceof KarateScenarioOutlinePart) {
            return "Outline" + getDescription();
        } else if (this.element instanceof KarateBackgroundPart) {
            return "Background" + getDescription();
        } else if (this.element instanceof KarateExamplesPart) { // just in case
            return "Examples" + getDescription();
        } else if (this.element instanceof KarateFeaturePart) {
            PsiFile file = this.getContainingFile();
            if (file != null) {
                String fileName = file.getName();
                // remove .feature extension
                if (fileName.endsWith(".feature")) {
                    // Eight is the length of .feature, so login.feature becomes login.
                    fileName = fileName.substring(0, fileName.length() - 8);
                }
                return fileName + getDescription();
            }
        }
        // Any other kind, or a feature part outside a file, gets an empty label.
        return "";
    }

    public void addTo(List<FoldingDescriptor> descriptors) {
        if (this.element instanceof KarateScenarioPart) {
            ASTNode start = this.element.getNode().findChildByType(KarateTypes.SCENARIO);
            add(descriptors, this.element, start);
            addDocStrings(descriptors);
        }
        if (this.element instanceof KarateScenarioOutlinePart) {
            ASTNode start = this.element.getNode().findChildByType(KarateTypes.SCENARIO_OUTLINE);
            add(descriptors, this.element, start);
            addDocStrings(descriptors);
            KarateScenarioOutlinePart part = (KarateScenarioOutlinePart) element;
            // addTo has no branch for examples parts, so their regions come only from here,
            // through the outline that lists them.
            List<KarateExamplesPart> list = part.getExamplesPartList();
            for (KarateExamplesPart examples : list) {
                ASTNode examplesStart = examples.getNode().findChildByType(KarateTypes.EXAMPLES);
                add(descriptors, examples, examplesStart);
            }
        }
        if (this.element instanceof KarateBackgroundPart) {
            ASTNode start = this.element.getNode().findChildByType(KarateTypes.BACKGROUND);
            add(descriptors, this.element, start);
            addDocStrings(descriptors);
        }
    }

    private void addDocStrings(List<FoldingDescriptor> descriptors) {
        // findChildrenOfType walks all descendants, so docstrings nested at any depth fold too.
        for (PsiElement e : PsiTreeUtil.findChildrenOfType(element, KarateDocString.class)) {
            ASTNode start = e.getNode().findChildByType(KarateTypes.TRIPLE_QUOTE);
            add(descriptors, e, start);
        }
    }

    private static void add(List<FoldingDescriptor> descriptors, PsiElement root, ASTNode start) {
        if (start == null) {
            return;
        }
        // The region starts at the keyword or opening quotes, not at the element start, so
        // anything before that node inside the element stays visible; a keyword at offset 40 in an
        // element ending at 120 gives range 40 to 120.
        TextRange range = new TextRange(start.getStartOffset(), root.getTextRange().getEndOffset());
        // A null start node adds nothing, and an empty range would fold nothing, so it is dropped.
        if (!range.isEmpty()) {
            descriptors.add(new FoldingDescriptor(root, range));
        }
    }

}

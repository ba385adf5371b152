/*
 * Wraps one navigatable PSI element as a node of the structure view and passes navigation calls
 * straight to that element. A feature part lists the foldable siblings that sit beside it under
 * the same parent. A scenario outline part lists its own foldable children. Every other element is
 * a leaf.
 */
package io.cydelor.intellij.lang;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.psi.KarateFeaturePart;
import io.cydelor.intellij.lang.psi.KarateScenarioOutlinePart;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateStructureViewElement implements StructureViewTreeElement {

    private final NavigatablePsiElement thisElement;

    public KarateStructureViewElement(NavigatablePsiElement element) {
        this.thisElement = element;
    }

    @Override
    public Object getValue() {
        return thisElement;
    }

    @Override
    public void navigate(boolean requestFocus) {
        this.thisElement.navigate(requestFocus);
    }

    @Override
    public boolean canNavigate() {
        return this.thisElement.canNavigate();
    }

    @Override
    public boolean canNavigateToSource() {
        return this.thisElement.canNavigateToSource();
    }

    @Override
    public @NotNull ItemPresentation getPresentation() {
        // Only KarateFoldingMixin elements supply their own presentation. Other elements, or a
        // null presentation, fall back to an empty PresentationData, so this method never returns
        // null.
        ItemPresentation presentation = null;
        if (thisElement instanceof KarateFoldingMixin) {
            presentation = this.thisElement.getPresentation();
        }
        return presentation != null ? presentation : new PresentationData();
    }

    @Override
    public TreeElement @NotNull [] getChildren() {
        if (thisElement instanceof KarateFeaturePart) {
            // Children are collected from the parent, not from this element. The feature part
            // therefore shows the scenarios and other foldable parts that sit beside it in the
            // file.
            List<KarateFoldingMixin> foldables = PsiTreeUtil.getChildrenOfTypeAsList(thisElement.getParent(), KarateFoldingMixin.class);
            List<TreeElement> treeElements = new ArrayList<>(foldables.size());
            for (KarateFoldingMixin foldable : foldables) {
                // The feature part is itself one of its parent's foldable children. Without this
                // check it would appear as its own child.
                if (foldable instanceof KarateFeaturePart) {
                    // don't duplicate ourselves
                    continue;
                }
                treeElements.add(new KarateStructureViewElement(foldable));
            }
            return treeElements.toArray(new TreeElement[0]);
        }
        if (thisElement instanceof KarateScenarioOutlinePart) {
            // Unlike the feature case, the search here covers this element's own children, for
            // example its example blocks.
            List<KarateFoldingMixin> examples = PsiTreeUtil.getChildrenOfTypeAsList(thisElement, KarateFoldingMixin.class);
            List<TreeElement> treeElements = new ArrayList<>(examples.size());
            for (KarateFoldingMixin example : examples) {
                treeElements.add(new KarateStructureViewElement(example));
            }
            return treeElements.toArray(new TreeElement[0]);
        }
        return TreeElement.EMPTY_ARRAY;
    }

}

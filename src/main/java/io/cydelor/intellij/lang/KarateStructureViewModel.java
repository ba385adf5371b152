/*
 * Builds the structure view for a Karate file, rooted at a KarateStructureViewElement for the
 * given foldable element. The view offers only alphabetical sorting and treats scenario parts as
 * leaves.
 */
package io.cydelor.intellij.lang;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import io.cydelor.intellij.lang.psi.KaratePart;
import io.cydelor.intellij.lang.psi.KarateScenarioPart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateStructureViewModel extends StructureViewModelBase implements StructureViewModel.ElementInfoProvider {

    public KarateStructureViewModel(PsiFile file, @Nullable Editor editor, KarateFoldingMixin foldable) {
        super(file, editor, new KarateStructureViewElement(foldable));
    }

    @Override
    public Sorter @NotNull [] getSorters() {
        return new Sorter[]{Sorter.ALPHA_SORTER};
    }

    @Override
    public boolean isAlwaysShowsPlus(StructureViewTreeElement element) {
        // Returning false means a node shows an expand marker only when it actually has children.
        return false;
    }

    @Override
    public boolean isAlwaysLeaf(StructureViewTreeElement element) {
        // Scenario parts are never expanded, even though they are KarateFoldingMixin nodes.
        return element.getValue() instanceof KarateScenarioPart;
    }

    @Override
    protected Class<?> @NotNull [] getSuitableClasses() {
        // The base class uses these classes to pick the tree node that matches the caret position.
        // Any KaratePart can therefore be selected from the editor.
        return new Class[]{KaratePart.class};
    }

}

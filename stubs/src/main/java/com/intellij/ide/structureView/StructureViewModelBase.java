// Stand-in for the IntelliJ Platform's StructureViewModelBase: a model over a file, an editor and a root node.
package com.intellij.ide.structureView;

import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StructureViewModelBase implements StructureViewModel {
    private final PsiFile psiFile;
    private final Editor editor;
    private final StructureViewTreeElement root;

    public StructureViewModelBase(@NotNull PsiFile psiFile, @Nullable Editor editor, @NotNull StructureViewTreeElement root) {
        this.psiFile = psiFile;
        this.editor = editor;
        this.root = root;
    }

    public @NotNull PsiFile getPsiFile() {
        return psiFile;
    }

    public @Nullable Editor getEditor() {
        return editor;
    }

    @Override
    public @NotNull StructureViewTreeElement getRoot() {
        return root;
    }

    @Override
    public Sorter @NotNull [] getSorters() {
        return Sorter.EMPTY_ARRAY;
    }

    /**
     * The classes of elements that the view may select for the caret.
     */
    protected Class<?> @NotNull [] getSuitableClasses() {
        return new Class[0];
    }
}

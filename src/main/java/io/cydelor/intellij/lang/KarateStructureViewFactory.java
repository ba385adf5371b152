/*
 * Builds the structure view for a Karate file from its first direct KarateFeaturePart child, and
 * only when that child is also a KarateFoldingMixin. Otherwise no view is offered. Each model is
 * then made from the file, the editor and that part.
 */
package io.cydelor.intellij.lang;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.psi.KarateFeaturePart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Roots the structure view at the file's feature part, whose node lists the other parts.
 */
public class KarateStructureViewFactory implements PsiStructureViewFactory {

    @Override
    public @Nullable StructureViewBuilder getStructureViewBuilder(@NotNull PsiFile psiFile) {
        KarateFeaturePart feature = PsiTreeUtil.getChildOfType(psiFile, KarateFeaturePart.class);
        // A file without a feature part also returns null here, since instanceof is false for
        // null.
        if (!(feature instanceof KarateFoldingMixin foldable)) {
            return null;
        }
        return new TreeBasedStructureViewBuilder() {
            @Override
            public @NotNull StructureViewModel createStructureViewModel(@Nullable Editor editor) {
                return new KarateStructureViewModel(psiFile, editor, foldable);
            }
        };
    }
}

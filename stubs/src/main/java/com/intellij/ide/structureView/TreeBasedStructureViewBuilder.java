// Stand-in for the IntelliJ Platform's TreeBasedStructureViewBuilder: a structure view shown from a model's tree.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TreeBasedStructureViewBuilder implements StructureViewBuilder {
    public abstract @NotNull StructureViewModel createStructureViewModel(@Nullable Editor editor);
}

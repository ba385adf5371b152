// Stand-in for the IntelliJ Platform's StructureViewBuilder: what a structure view factory gives for a file.
package com.intellij.ide.structureView;

public interface StructureViewBuilder {
}

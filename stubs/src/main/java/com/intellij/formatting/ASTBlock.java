// Stand-in for the IntelliJ Platform's ASTBlock: a block over one tree node.
package com.intellij.formatting;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.Nullable;

public interface ASTBlock extends Block {
    @Nullable ASTNode getNode();
}

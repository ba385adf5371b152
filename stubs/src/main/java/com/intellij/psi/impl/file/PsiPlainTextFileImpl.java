// Stand-in for the IntelliJ Platform's plain text file: a file of no registered language, one text leaf.
package com.intellij.psi.impl.file;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.PlainTextLanguage;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class PsiPlainTextFileImpl extends PsiFileBase {
    private static final IElementType PLAIN_TEXT_FILE = new IElementType("PLAIN_TEXT_FILE", PlainTextLanguage.INSTANCE);
    private static final IElementType PLAIN_TEXT = new IElementType("PLAIN_TEXT", PlainTextLanguage.INSTANCE);

    public PsiPlainTextFileImpl(FileViewProvider viewProvider) {
        super(viewProvider, PlainTextLanguage.INSTANCE);
    }

    @Override
    protected FileElement parse(CharSequence text) {
        FileElement root = new FileElement(PLAIN_TEXT_FILE, null);
        root.rawAddChild(new LeafPsiElement(PLAIN_TEXT, text));
        return root;
    }

    @Override
    public @NotNull FileType getFileType() {
        return getViewProvider().getVirtualFile().getFileType();
    }
}

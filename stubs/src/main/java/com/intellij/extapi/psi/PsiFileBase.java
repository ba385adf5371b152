// Stand-in for the IntelliJ Platform's PsiFileBase: a file parsed from its document by the language's parser
// definition, parsed again when the document is committed after a change.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.tree.FileElement;

import org.jetbrains.annotations.NotNull;

public abstract class PsiFileBase extends PsiElementBase implements PsiFile {
    private final FileViewProvider viewProvider;
    private final Language language;
    private FileElement tree;
    private boolean syncing;

    protected PsiFileBase(@NotNull FileViewProvider viewProvider, @NotNull Language language) {
        this.viewProvider = viewProvider;
        this.language = language;
    }

    @Override
    public synchronized @NotNull ASTNode getNode() {
        if (tree == null) {
            tree = parse(viewProvider.getContents());
            tree.setPsi(this);
        }
        return tree;
    }

    protected FileElement parse(CharSequence text) {
        ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
        PsiBuilderImpl builder = new PsiBuilderImpl(getProject(), definition, definition.createLexer(getProject()), text);
        return (FileElement) definition.createParser(getProject()).parse(definition.getFileNodeType(), builder);
    }

    /**
     * Drops the tree when the document's text is no longer the tree's, so the next read parses again.
     */
    public synchronized void documentCommitted() {
        if (tree != null && !syncing && !tree.getText().contentEquals(viewProvider.getContents())) {
            tree = null;
        }
    }

    /**
     * Writes the changed tree's text to the document.
     */
    public void treeChanged() {
        Document document = viewProvider.getDocument();
        // While syncing is set, documentCommitted keeps the tree even when its text differs from
        // the document's.
        syncing = true;
        try {
            document.setText(tree.getText());
        } finally {
            syncing = false;
        }
    }

    @Override
    public @NotNull Language getLanguage() {
        return language;
    }

    @Override
    public @NotNull Project getProject() {
        return viewProvider.getManager().getProject();
    }

    @Override
    public @NotNull String getName() {
        return viewProvider.getVirtualFile().getName();
    }

    @Override
    public VirtualFile getVirtualFile() {
        return viewProvider.getVirtualFile();
    }

    @Override
    public @NotNull FileViewProvider getViewProvider() {
        return viewProvider;
    }

    @Override
    public PsiDirectory getParent() {
        VirtualFile parent = getVirtualFile().getParent();
        return parent == null ? null : getManager().findDirectory(parent);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        visitor.visitFile(this);
    }
}

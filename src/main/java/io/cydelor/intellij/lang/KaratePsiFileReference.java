/*
 * A reference from a Karate element to a file named by a string with an optional classpath:, file:
 * or this: prefix. resolve picks the search base from the prefix, finds the path under it, and
 * converts the first match to a PsiFile cached in target. getCanonicalText keeps the prefix, and
 * isReferenceTo compares against the resolved file.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.util.IncorrectOperationException;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KaratePsiFileReference implements PsiReference {

    final PsiElement source;
    final String fileName;
    final TextRange range;
    /**
     * Null until resolve finds a file. Failed lookups are not cached, so each call searches again.
     */
    PsiFile target;

    public KaratePsiFileReference(PsiElement source, TextRange range, String fileName) {
        this.source = source;
        this.range = range;
        this.fileName = fileName;
    }

    @NotNull
    @Override
    public PsiElement getElement() {
        return source;
    }

    @NotNull
    @Override
    public TextRange getRangeInElement() {
        return range;
    }

    /**
     * Drops everything up to and including the first colon, so classpath:a/b.feature gives
     * a/b.feature. Text without a colon gives indexOf -1, so substring(0) returns it whole.
     */
    private static String stripPrefix(String fileName) {
        return fileName.substring(fileName.indexOf(':') + 1);
    }

    @Override
    public @Nullable PsiElement resolve() {
        if (target == null) {
            VirtualFile virtualFile = null;

            // classpath: paths are tried against each content source root in turn, and the first
            // root that holds the path wins.
            if (fileName.startsWith("classpath:")) {
                String name = stripPrefix(fileName);
                ProjectRootManager projectRootManager = ProjectRootManager.getInstance(source.getProject());
                for (VirtualFile sourceRoot : projectRootManager.getContentSourceRoots()) {
                    virtualFile = VfsUtilCore.findRelativeFile(name, sourceRoot);
                    if (virtualFile != null) {
                        break;
                    }
                }
            } else if (fileName.startsWith("file:")) {
                // file: paths are looked up relative to each content root, in the same first-match
                // order.
                String name = stripPrefix(fileName);
                ProjectRootManager projectRootManager = ProjectRootManager.getInstance(source.getProject());
                for (VirtualFile contentRoot : projectRootManager.getContentRoots()) {
                    virtualFile = VfsUtilCore.findRelativeFile(name, contentRoot);
                    if (virtualFile != null) {
                        break;
                    }
                }
            } else {
                // this: and any other text, including an unknown prefix kept as part of the path,
                // resolve against the directory of the containing file.
                String name = fileName;
                if (fileName.startsWith("this:")) {
                    name = stripPrefix(fileName);
                }
                PsiDirectory directory = source.getContainingFile().getParent();
                // A file with no parent directory leaves virtualFile null, so nothing resolves.
                if (directory != null) {
                    virtualFile = VfsUtilCore.findRelativeFile(name, directory.getVirtualFile());
                }
            }

            if (virtualFile != null) {
                // findFile returns null for a directory, so a path naming a folder leaves target
                // null.
                this.target = PsiManager.getInstance(source.getProject()).findFile(virtualFile);
            }
        }

        return this.target;
    }

    @Override
    public @NotNull String getCanonicalText() {
        return fileName;
    }

    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
        return source;
    }

    @Override
    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
        return source;
    }

    @Override
    public boolean isReferenceTo(@NotNull PsiElement element) {
        PsiElement resolved = resolve();
        return Objects.equals(resolved, element);
    }

    @Override
    public boolean isSoft() {
        return false;
    }
}

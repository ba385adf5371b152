/*
 * Defines the "karate" line breakpoint type. A breakpoint is allowed only on a line of a Karate
 * file where a step begins, decided by looking up the parsed tree at the start of the line. Each
 * new breakpoint records its file's type, and the breakpoint dialog shows none of the standard
 * panels.
 */
package io.cydelor.intellij.debug;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.xdebugger.breakpoints.XBreakpointType;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;

import io.cydelor.intellij.common.KarateBundle;
import io.cydelor.intellij.lang.KarateFileType;
import io.cydelor.intellij.lang.psi.KarateStep;

import java.util.EnumSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateBreakpointType extends XLineBreakpointType<KarateBreakpointProperties> {

    protected KarateBreakpointType() {
        super("karate", KarateBundle.get("debugger.breakpointType.title"));
    }

    @Override
    public boolean canPutAt(@NotNull VirtualFile file, int line, @NotNull Project project) {
        if (!KarateFileType.INSTANCE.equals(file.getFileType())) return false;

        // Without a loaded document or a parsed file there is nothing to inspect, so the line is
        // refused rather than guessed at.
        Document doc = FileDocumentManager.getInstance().getDocument(file);
        if (doc == null) return false;

        PsiFile psiFile = PsiDocumentManager.getInstance(project).getPsiFile(doc);
        if (psiFile == null) return false;

        int lineStartOffset = doc.getLineStartOffset(line);
        PsiElement psiElement = psiFile.findElementAt(lineStartOffset);  // find element at the beginning of the line
        if (psiElement == null) return false;

        // Indentation at the start of the line is a whitespace element, so the step should be its
        // next sibling; otherwise the element is a leaf token and its parent is checked.
        if (psiElement instanceof PsiWhiteSpace) {
            psiElement = psiElement.getNextSibling();
        } else {
            psiElement = psiElement.getParent();
        }

        if (psiElement instanceof KarateStep) {
            int offset = psiElement.getTextOffset();
            // For example, if the line spans offsets 40 to 60, a step starting at 45 is accepted.
            // A step that starts on an earlier line and only continues here (offset 20) is
            // refused, and so is a step past a blank line reached through whitespace (offset 70).
            return offset >= lineStartOffset && offset < doc.getLineEndOffset(line);  // only allow breakpoint if the Step is declared at the clicked line
        }

        return false;
    }

    @Nullable
    @Override
    public KarateBreakpointProperties createBreakpointProperties(@NotNull VirtualFile file, int line) {
        return new KarateBreakpointProperties(file.getFileType());
    }

    @Override
    public EnumSet<XBreakpointType.StandardPanels> getVisibleStandardPanels() {
        // An empty set hides every standard panel, such as conditions or logging, for this
        // breakpoint type.
        return EnumSet.noneOf(XBreakpointType.StandardPanels.class);
    }

}

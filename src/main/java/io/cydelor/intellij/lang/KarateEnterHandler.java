package io.cydelor.intellij.lang;

import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate;
import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegateAdapter;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.text.CharArrayUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Enhances Karate file behaviour when the user creates DocStrings.
 * <p>
 * When Enter is pressed right after an opening
 * <pre>"""</pre>
 * that is not yet closed, a blank line and a closing triple quote with the
 * same indentation are inserted, and the caret is placed on the blank line.
 */
public class KarateEnterHandler extends EnterHandlerDelegateAdapter {

    private static final String TRIPLE_QUOTES = "\"\"\"";

    @Override
    public Result preprocessEnter(@NotNull final PsiFile file,
                                  final @NotNull Editor editor, final @NotNull Ref<Integer> caretOffset,
                                  final @NotNull Ref<Integer> caretAdvance, final @NotNull DataContext dataContext,
                                  final EditorActionHandler originalHandler) {

        // if is not a feature file, does nothing
        if (!(file instanceof KarateFile)) {
            return Result.Continue;
        }
        int caretOffsetValue = caretOffset.get();
        // Fewer than three characters before the caret cannot hold an opening triple quote, and
        // the lookups below step back from the caret.
        if (caretOffsetValue < TRIPLE_QUOTES.length()) {
            return Result.Continue;
        }

        Document document = editor.getDocument();

        String docText = document.getText();

        // Commit first so the PSI lookups below see the text as just typed rather than a stale
        // tree.
        PsiDocumentManager.getInstance(file.getProject()).commitDocument(editor.getDocument());
        PsiElement previous = file.findElementAt(caretOffsetValue - 1);

        // if previous char does not match with "TRIPLE_QUOTES" delimiter
        if (previous == null || previous.getNode().getElementType() != KarateTypes.TRIPLE_QUOTE) {
            return Result.Continue;
        }
        // If the enclosing element already ends in another triple quote, the docstring is closed
        // and Enter behaves normally.
        PsiElement lastChild = previous.getParent().getLastChild();
        if (lastChild != null && lastChild != previous && lastChild.getNode().getElementType() == KarateTypes.TRIPLE_QUOTE) {
            return Result.Continue;
        }

        // check three more chars back, to verify whether """ is all alone
        PsiElement beforeQuotes = document.getTextLength() == TRIPLE_QUOTES.length() ?
                null :
                file.findElementAt(caretOffsetValue - 1 - TRIPLE_QUOTES.length());

        // if """ was found 3 characters back, does nothing (would indicate a collapsed docstring)
        if (beforeQuotes != null && beforeQuotes.getNode().getElementType() == KarateTypes.TRIPLE_QUOTE) {
            return Result.Continue;
        }

        // keep the indentation of the current line for the inserted lines
        int line = document.getLineNumber(caretOffsetValue);
        int lineStart = document.getLineStartOffset(line);
        int textStart = CharArrayUtil.shiftForward(docText, lineStart, " \t");
        String space = docText.subSequence(lineStart, textStart).toString();
        EditorModificationUtil.insertStringAtCaret(editor, "\n" + space + "\n" + space + TRIPLE_QUOTES);
        // The caret ends after the closing quotes; one line up and three columns left puts it at
        // the end of the indentation on the blank line.
        editor.getCaretModel().moveCaretRelatively(-TRIPLE_QUOTES.length(), -1, false, false, true);

        // Stop prevents the default Enter handling from inserting another newline.
        return Result.Stop;
    }


}

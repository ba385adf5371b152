package io.cydelor.intellij.lang;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.codeInspection.util.IntentionName;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.intellij.lang.psi.KarateDocString;
import io.cydelor.intellij.lang.psi.KarateExprRhs;

import org.jetbrains.annotations.NotNull;

/**
 * Turns inline JSON on the right-hand side of an expression into a doc string. isAvailable
 * requires pro features and JSON nested in a KarateExprRhs. invoke puts a line feed in place of
 * the whitespace before that right-hand side, then replaces the whole right-hand side with a doc
 * string built from the JSON text.
 */
public class KarateJsonMultiIntention extends PsiElementBaseIntentionAction implements IntentionAction {

  @Override
  public void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    var original = KarateJsonMixin.parentOf(element);
    // invoke relies on isAvailable having found JSON at the caret; if no right-hand side encloses
    // it, nothing changes.
    var exprRhs = PsiTreeUtil.getParentOfType(original, KarateExprRhs.class);
    if (exprRhs != null) {
      // The previous AST sibling is usually the space that separates the step from its value.
      var prev = exprRhs.getNode().getTreePrev().getPsi();
      if (prev instanceof PsiWhiteSpace) {
        // The line feed moves the new doc string onto a line of its own.
        prev.replace(KarateElementFactory.createLineFeed(project));
      }
      // Only the JSON text goes into the doc string, so anything else in the right-hand side is
      // dropped when it is replaced.
      var newDocString = KarateElementFactory.createDocString(project, original.getText());
      exprRhs.replace(newDocString);
    }
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    if (!KaratePluginUtils.isProEnabled()) return false;
    var json = KarateJsonMixin.parentOf(element);
    if (json == null) return false;
    return PsiTreeUtil.getParentOfType(json, KarateExprRhs.class) != null;
  }

  @IntentionName
  @Override
  public @NotNull String getText() {
    return getFamilyName();
  }

  @Override
  public @NotNull String getFamilyName() {
    return "JSON: make multi-line";
  }
}

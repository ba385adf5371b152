package io.cydelor.intellij.lang;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.codeInspection.util.IntentionName;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.intellij.lang.psi.KarateDocString;

import org.jetbrains.annotations.NotNull;

/**
 * Collapses JSON held in a doc string back to a single line. isAvailable requires pro features and
 * JSON nested in a KarateDocString. invoke builds compact JSON from the text and replaces the
 * whole doc string with it.
 */
public class KarateJsonSingleIntention extends PsiElementBaseIntentionAction implements IntentionAction {

  @Override
  public void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    var original = KarateJsonMixin.parentOf(element);
    // Compact output that is always parsed leniently, whichever format intention was used before.
    var replacement = KarateElementFactory.createJson(project, original.getText(), false, true);
    // invoke relies on isAvailable having found JSON; without an enclosing doc string nothing is
    // replaced.
    KarateDocString docString = PsiTreeUtil.getParentOfType(original, KarateDocString.class);
    if (docString != null) {
      // also remove the element just before the doc string
      docString.getPrevSibling().delete();
      // Replacing the doc string itself, not just its JSON, also removes its delimiters.
      docString.replace(replacement);
    }
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    if (!KaratePluginUtils.isProEnabled()) return false;
    var json = KarateJsonMixin.parentOf(element);
    if (json == null) return false;
    return PsiTreeUtil.getParentOfType(json, KarateDocString.class) != null;
  }

  @IntentionName
  @Override
  public @NotNull String getText() {
    return getFamilyName();
  }

  @Override
  public @NotNull String getFamilyName() {
    return "JSON: make single line";
  }
}

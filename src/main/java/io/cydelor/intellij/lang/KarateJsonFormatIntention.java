/*
 * Reformats the JSON element around the caret. The intention is offered only when pro features are
 * enabled and the caret lies inside a JSON element. invoke regenerates that element's text through
 * the element factory and swaps the result into the tree.
 */
package io.cydelor.intellij.lang;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.codeInspection.util.IntentionFamilyName;
import com.intellij.codeInspection.util.IntentionName;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.intellij.lang.psi.KarateDocString;

import org.jetbrains.annotations.NotNull;

public abstract class KarateJsonFormatIntention extends PsiElementBaseIntentionAction implements IntentionAction {

  /**
   * Passed to the element factory for parsing and shown in the intention name.
   */
  protected final boolean lenient;

  public KarateJsonFormatIntention(boolean lenient) {
    this.lenient = lenient;
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    var json = KarateJsonMixin.parentOf(element);
    // Returns quietly when the caret is no longer inside JSON.
    if (json == null) return;
    // JSON inside a doc string is pretty-printed; JSON anywhere else is kept compact.
    var prettyPrint = PsiTreeUtil.getParentOfType(json, KarateDocString.class) != null;
    var replacement = KarateElementFactory.createJson(project, json.getText(), prettyPrint, lenient);
    // Replaces the whole JSON element in the PSI tree with the freshly built one.
    json.replace(replacement);
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    if (!KaratePluginUtils.isProEnabled()) return false;
    return KarateJsonMixin.parentOf(element) != null;
  }

  @Override
  public @IntentionName @NotNull String getText() {
    return getFamilyName();
  }

  @Override
  public @NotNull @IntentionFamilyName String getFamilyName() {
    // For example, lenient true yields "JSON format: lenient".
    return "JSON format: " + (lenient ? "lenient" : "strict");
  }
}

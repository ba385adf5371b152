/*
 * PSI base for JSON elements. Gives intentions a way to find the JSON element that encloses the
 * caret.
 */
package io.cydelor.intellij.lang;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

public class KarateJsonMixin extends ASTWrapperPsiElement {

  public KarateJsonMixin(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * The two-argument getParentOfType starts at the parent, so an element that is itself JSON is
   * not returned. It returns null when no enclosing JSON exists.
   */
  public static KarateJsonMixin parentOf(@NotNull PsiElement element) {
    return PsiTreeUtil.getParentOfType(element, KarateJsonMixin.class);
  }
}

/*
 * Picks an IDE icon for Karate PSI elements according to the kind of section they are: scenario,
 * scenario outline, background, examples or feature. Any other element gets no icon from this
 * provider.
 */
package io.cydelor.intellij.lang;

import com.intellij.icons.AllIcons;
import com.intellij.ide.IconProvider;
import com.intellij.psi.PsiElement;

import io.cydelor.intellij.lang.psi.KarateBackgroundPart;
import io.cydelor.intellij.lang.psi.KarateExamplesPart;
import io.cydelor.intellij.lang.psi.KarateFeaturePart;
import io.cydelor.intellij.lang.psi.KarateScenarioOutlinePart;
import io.cydelor.intellij.lang.psi.KarateScenarioPart;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateIconProvider extends IconProvider {

  @Override
  public @Nullable Icon getIcon(@NotNull PsiElement element, int flags) {
    // The checks run in order and the first matching type decides the icon, so an element of more
    // than one of these types gets the earlier icon.
    if (element instanceof KarateScenarioPart) {
      return AllIcons.Nodes.JavaModule;
    } else if (element instanceof KarateScenarioOutlinePart) {
      return AllIcons.Nodes.AnonymousClass;
    } else if (element instanceof KarateBackgroundPart) {
      return AllIcons.Nodes.Models;
    } else if (element instanceof KarateExamplesPart) {
      return AllIcons.Nodes.Enum;
    } else if (element instanceof KarateFeaturePart) {
      return KarateIcons.FILE;
    } else {
      // Returning null leaves the choice of icon to other providers or to the platform default.
      return null;
    }
  }
}

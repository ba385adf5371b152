/*
 * Builds the formatting model for a Karate file by wrapping the node being formatted in a root
 * KarateFormattingBlock that carries spacing rules built from the current code style settings. The
 * rules put one space around binary operators inside binary expressions and around logical
 * operators, on both sides of table column tokens, and after prefix, keyword, method and
 * assign-keyword tokens.
 */
package io.cydelor.intellij.lang;

import com.intellij.formatting.FormattingContext;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.FormattingModelProvider;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.psi.codeStyle.CodeStyleSettings;

import org.jetbrains.annotations.NotNull;

final class KarateFormattingModelBuilder implements FormattingModelBuilder {

  @Override
  public @NotNull FormattingModel createModel(@NotNull FormattingContext formattingContext) {
    // The settings are read once so the spacing builder and the formatting model use the same
    // settings object.
    var codeStyleSettings = formattingContext.getCodeStyleSettings();
    return FormattingModelProvider.createFormattingModelForPsiFile(
        formattingContext.getContainingFile(),
        new KarateFormattingBlock(formattingContext.getNode(), createSpaceBuilder(codeStyleSettings)),
        codeStyleSettings
    );
  }

  private static SpacingBuilder createSpaceBuilder(CodeStyleSettings settings) {
    // SpacingBuilder uses the first rule that matches a pair of blocks, so a rule placed earlier
    // here wins over a later rule that matches the same pair.
    return new SpacingBuilder(settings, KarateLanguage.INSTANCE)
        .aroundInside(KarateTokenSets.BINARY_OPERATORS, KarateTokenSets.BINARY_EXPRESSIONS).spaces(1)
        .around(KarateTokenSets.LOGICAL_OPERATORS).spaces(1)

        .before(KarateTokenSets.TABLE_COLS).spaces(1)
        .after(KarateTokenSets.TABLE_COLS).spaces(1)

        .after(KarateTypes.PREFIX).spaces(1)
        .after(KarateTypes.KEYWORD).spaces(1)
        .after(KarateTypes.METHOD).spaces(1)
        .after(KarateTypes.ASSIGN_KEYWORD).spaces(1);
  }
}

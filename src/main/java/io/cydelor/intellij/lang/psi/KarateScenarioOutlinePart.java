/*
 * Declares a part node that combines an optional description and tags with lists of steps and
 * examples parts. The list getters are declared NotNull, so callers need not null-check them.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KarateScenarioOutlinePart extends KaratePart {

    @Nullable KarateDescription getDescription();

    @NotNull List<KarateExamplesPart> getExamplesPartList();

    @NotNull List<KarateStep> getStepList();

    @Nullable KarateTags getTags();

}

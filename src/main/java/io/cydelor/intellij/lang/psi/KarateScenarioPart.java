/*
 * Read-only view of a scenario's parse node: its optional description and tags, and its steps in
 * order.
 */
package io.cydelor.intellij.lang.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KarateScenarioPart extends KaratePart {

    @Nullable
    KarateDescription getDescription();

    @NotNull
    List<KarateStep> getStepList();

    @Nullable
    KarateTags getTags();

}

/*
 * A feature-level part that may carry a description and tags, each possibly absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateFeaturePart extends KaratePart {

  @Nullable
  KarateDescription getDescription();

  @Nullable
  KarateTags getTags();

}

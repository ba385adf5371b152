/*
 * Contract for a literal expression whose array, object and string literal accessors each return
 * null when that child is absent.
 */
package io.cydelor.intellij.lang.psi;

import org.jetbrains.annotations.Nullable;

public interface KarateLiteralExpr extends KarateExpr {

  @Nullable
  KarateArray getArray();

  @Nullable
  KarateObject getObject();

  @Nullable
  KarateStringLiteral getStringLiteral();

}

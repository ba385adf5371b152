/*
 * Part subtype for the background section; declares no members of its own.
 */
package io.cydelor.intellij.lang.psi;

public interface KarateBackgroundPart extends KaratePart {
}

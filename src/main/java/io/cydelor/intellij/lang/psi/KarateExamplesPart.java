/*
 * Part subtype for an examples section; declares no members.
 */
package io.cydelor.intellij.lang.psi;

public interface KarateExamplesPart extends KaratePart {
}

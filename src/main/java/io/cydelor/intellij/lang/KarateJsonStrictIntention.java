/*
 * Strict variant of the JSON format intention.
 */
package io.cydelor.intellij.lang;

public class KarateJsonStrictIntention extends KarateJsonFormatIntention {

  public KarateJsonStrictIntention() {
    super(false);
  }
}

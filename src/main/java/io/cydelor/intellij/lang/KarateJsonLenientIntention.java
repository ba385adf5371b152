/*
 * Lenient variant of the JSON format intention.
 */
package io.cydelor.intellij.lang;

public class KarateJsonLenientIntention extends KarateJsonFormatIntention {

  public KarateJsonLenientIntention() {
    super(true);
  }
}

// Stand-in for the IntelliJ Platform's SyntaxHighlighterBase.
package com.intellij.openapi.fileTypes;

public abstract class SyntaxHighlighterBase implements SyntaxHighlighter {
}

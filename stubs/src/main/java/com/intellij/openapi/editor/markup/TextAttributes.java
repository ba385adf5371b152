// Stand-in for the IntelliJ Platform's TextAttributes: the look of a colour key; nothing is drawn here.
package com.intellij.openapi.editor.markup;

public class TextAttributes {
}

// Stand-in for the IntelliJ Platform's Alignment: blocks sharing one line up (no block here makes one).
package com.intellij.formatting;

public abstract class Alignment {
}

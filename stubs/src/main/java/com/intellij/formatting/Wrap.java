// Stand-in for the IntelliJ Platform's Wrap: where a block may wrap (no block here makes one).
package com.intellij.formatting;

public abstract class Wrap {
}

// Stand-in for the IntelliJ Platform's XValuePlace: where a value is shown.
package com.intellij.xdebugger.frame;

public enum XValuePlace {
    TREE, TOOLTIP
}

// Stand-in for the IntelliJ Platform's Anchor: where an action goes in a group.
package com.intellij.openapi.actionSystem;

public enum Anchor {
    FIRST, LAST, BEFORE, AFTER
}

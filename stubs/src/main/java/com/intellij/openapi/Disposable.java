// Stand-in for the IntelliJ Platform's Disposable.
package com.intellij.openapi;

public interface Disposable {
    void dispose();
}

// Stand-in for the IntelliJ Platform's Computable.
package com.intellij.openapi.util;

@FunctionalInterface
public interface Computable<T> {
    T compute();
}

// Stand-in for the IntelliJ Platform's WriteAction.
package com.intellij.openapi.application;

import com.intellij.openapi.util.Computable;

public class WriteAction {
    public static <T> T compute(Computable<T> action) {
        return ApplicationManager.getApplication().runWriteAction(action);
    }
}

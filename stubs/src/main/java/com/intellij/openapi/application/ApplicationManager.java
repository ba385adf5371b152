// Stand-in for the IntelliJ Platform's ApplicationManager: one application per JVM.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationImpl;

public final class ApplicationManager {
    private static final Application APPLICATION = new ApplicationImpl();

    private ApplicationManager() {
    }

    public static Application getApplication() {
        return APPLICATION;
    }
}

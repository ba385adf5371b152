// Stand-in for the IntelliJ Platform's ModuleRootListener: told when the project's roots change.
package com.intellij.openapi.roots;

import java.util.EventListener;

public interface ModuleRootListener extends EventListener {
    default void rootsChanged(ModuleRootEvent event) {
    }
}

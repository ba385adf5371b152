// Stand-in for the IntelliJ Platform's ExecutionConsole.
package com.intellij.execution.ui;

import com.intellij.openapi.Disposable;

public interface ExecutionConsole extends Disposable {
}

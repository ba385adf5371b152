// Stand-in for the IntelliJ Platform's Executor: the way a configuration is started (run, debug).
package com.intellij.execution;

public abstract class Executor {
    public abstract String getId();
}

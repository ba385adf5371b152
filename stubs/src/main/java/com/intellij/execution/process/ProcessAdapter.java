// Stand-in for the IntelliJ Platform's ProcessAdapter: a process listener to override in part.
package com.intellij.execution.process;

public abstract class ProcessAdapter implements ProcessListener {
}

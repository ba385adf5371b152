// Stand-in for the IntelliJ Platform's ProgramRunner: what runs a state under an executor.
package com.intellij.execution.runners;

public interface ProgramRunner<Settings> {
    String getRunnerId();
}

// Stand-in for the IntelliJ Platform's SMTestRunnerConnectionUtil: the test console; no test tree is drawn, the
// output passes through the console's filters.
package com.intellij.execution.testframework.sm;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.execution.ui.ConsoleView;

public class SMTestRunnerConnectionUtil {
    public static ConsoleView createConsole(String testFrameworkName, TestConsoleProperties consoleProperties) {
        return new ConsoleViewImpl(consoleProperties.getProject());
    }
}

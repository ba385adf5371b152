// Stand-in for the IntelliJ Platform's ProcessOutputTypes: the streams a process's text comes from.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public interface ProcessOutputTypes {
    Key<?> STDOUT = Key.create("stdout");
    Key<?> STDERR = Key.create("stderr");
}

// Stand-in for the IntelliJ Platform's ShortenCommandLine: how a long class path is passed.
package com.intellij.execution;

public enum ShortenCommandLine {
    NONE, MANIFEST, CLASSPATH_FILE, ARGS_FILE
}

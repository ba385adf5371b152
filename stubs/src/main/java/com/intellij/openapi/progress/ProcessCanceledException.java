// Stand-in for the IntelliJ Platform's ProcessCanceledException: a task cancelled by the user.
package com.intellij.openapi.progress;

public class ProcessCanceledException extends RuntimeException {
}

// Stand-in for the IntelliJ Platform's IncorrectOperationException.
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
    public IncorrectOperationException() {
    }

    public IncorrectOperationException(String message) {
        super(message);
    }
}

// Stand-in for the IntelliJ Platform's ModalityState: which dialogs a task on the Swing thread may run under.
package com.intellij.openapi.application;

public class ModalityState {
    private static final ModalityState ANY = new ModalityState();

    public static ModalityState any() {
        return ANY;
    }
}

// Stand-in for the IntelliJ Platform's Application: services, pooled threads and the Swing thread.
package com.intellij.openapi.application;

import com.intellij.openapi.util.Computable;

import java.util.concurrent.Future;

public interface Application {
    <T> T getService(Class<T> serviceClass);

    Future<?> executeOnPooledThread(Runnable action);

    void invokeLater(Runnable runnable);

    void invokeAndWait(Runnable runnable);

    /**
     * Ignores the modality state, which the platform uses to decide when the task may run.
     */
    default void invokeAndWait(Runnable runnable, ModalityState modalityState) {
        invokeAndWait(runnable);
    }

    boolean isDispatchThread();

    void runReadAction(Runnable action);

    <T> T runReadAction(Computable<T> computation);

    void runWriteAction(Runnable action);

    <T> T runWriteAction(Computable<T> computation);

    boolean isUnitTestMode();

    boolean isHeadlessEnvironment();
}

// Stand-in for the IntelliJ Platform's ProcessHandler: tells its listeners of a process's start, text and end.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class ProcessHandler {
    private final List<ProcessListener> listeners = new CopyOnWriteArrayList<>();
    private final CountDownLatch terminated = new CountDownLatch(1);
    private volatile Integer exitCode;

    public void addProcessListener(ProcessListener listener) {
        listeners.add(listener);
    }

    public void startNotify() {
        ProcessEvent event = new ProcessEvent(this);
        listeners.forEach(l -> l.startNotified(event));
    }

    public void notifyTextAvailable(String text, Key<?> outputType) {
        ProcessEvent event = new ProcessEvent(this, text);
        listeners.forEach(l -> l.onTextAvailable(event, outputType));
    }

    protected void notifyProcessTerminated(int exitCode) {
        this.exitCode = exitCode;
        ProcessEvent event = new ProcessEvent(this, exitCode);
        listeners.forEach(l -> l.processTerminated(event));
        terminated.countDown();
    }

    public boolean waitFor() {
        try {
            terminated.await();
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * False when the process is still running after the given milliseconds.
     */
    public boolean waitFor(long timeoutInMilliseconds) {
        try {
            return terminated.await(timeoutInMilliseconds, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Abstract in this stub, so subclasses end the process directly, whereas in the platform this
     * method is final, tells listeners the process will terminate, then calls destroyProcessImpl.
     */
    public abstract void destroyProcess();

    public boolean isProcessTerminated() {
        return terminated.getCount() == 0;
    }

    public Integer getExitCode() {
        return exitCode;
    }
}

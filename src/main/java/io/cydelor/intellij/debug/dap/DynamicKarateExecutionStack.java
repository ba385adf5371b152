/*
 * One IntelliJ execution stack for each debug adapter thread, named after that thread. Its frames
 * are requested from the adapter only when the debugger asks for them, and each one is converted
 * through DapUtils.createStackFrame. The top frame is supplied from outside through setTopFrame;
 * it stays null until that call.
 */
package io.cydelor.intellij.debug.dap;

import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;

import io.cydelor.intellij.debug.KarateDebugProcess;
import io.cydelor.intellij.debug.dap.request.StacktraceRequest;
import io.cydelor.intellij.debug.dap.types.Thread;

import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicKarateExecutionStack extends XExecutionStack {

    @NotNull
    private final KarateDebugProcess debugProcess;
    @NotNull
    private final DapClient client;
    @NotNull
    private final Thread thread;
    /**
     * Null until setTopFrame is called; getTopFrame returns it as the frame the debugger selects
     * first.
     */
    @Nullable
    private XStackFrame topFrame;

    public DynamicKarateExecutionStack(@NotNull KarateDebugProcess debugProcess,
                                       @NotNull DapClient client,
                                       @NotNull Thread thread) {
        super(thread.name);
        this.debugProcess = debugProcess;
        this.client = client;
        this.thread = thread;
    }

    public void setTopFrame(@NotNull XStackFrame topFrame) {
        this.topFrame = topFrame;
    }

    @Nullable
    public XStackFrame getTopFrame() {
        return topFrame;
    }

    @NotNull
    public Thread getThread() {
        return thread;
    }

    @Override
    public void computeStackFrames(int firstFrameIndex, XStackFrameContainer container) {
        // The request starts at firstFrameIndex. A null response counts as failure and the
        // throwable's message goes to the container; otherwise all frames are added in one batch
        // marked as last.
        client.sendRequest(new StacktraceRequest(thread.id, firstFrameIndex, 0)).whenComplete((response, throwable) -> {
            if (response != null) {
                List<DynamicKarateStackFrame> frames = response.stackFrames.stream()
                    .map(frame -> DapUtils.createStackFrame(debugProcess, client, frame))
                    .collect(Collectors.toList());
                container.addStackFrames(frames, true);
            } else {
                container.errorOccurred(throwable.getMessage());
            }
        });
    }

}

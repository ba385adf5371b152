/*
 * Requests the stack frames of one thread, selected by startFrame and levels, and parses the reply
 * into a StackTraceResponse. All three values are always sent as integers.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.response.StackTraceResponse;

public class StacktraceRequest extends DapRequest<StackTraceResponse> {

    final int threadId;
    final int startFrame;
    final int levels;

    public StacktraceRequest(int threadId) {
        // Sends startFrame 0 and levels 0. Under the Debug Adapter Protocol, levels 0 asks for
        // every frame starting from the top one.
        this(threadId, 0, 0);
    }

    public StacktraceRequest(int threadId, int startFrame, int levels) {
        super("stackTrace", StackTraceResponse::new);
        this.threadId = threadId;
        this.startFrame = startFrame;
        this.levels = levels;
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap()
                .put("threadId", threadId)
                .put("startFrame", startFrame)
                .put("levels", levels);
    }

}

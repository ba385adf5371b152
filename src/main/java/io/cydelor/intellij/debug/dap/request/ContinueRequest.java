/*
 * Builds a continue command for a single thread. It sends threadId and singleThread as arguments,
 * and the reply is read as a plain DapResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;

public class ContinueRequest extends BaseDapRequest {

    public final int threadId;
    public final boolean singleThread;

    public ContinueRequest(int threadId) {
        // singleThread defaults to false, and it is still written into the arguments rather than
        // left out.
        this(threadId, false);
    }

    public ContinueRequest(int threadId, boolean singleThread) {
        super("continue");
        this.threadId = threadId;
        this.singleThread = singleThread;
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap()
                .put("threadId", threadId)
                .put("singleThread", singleThread);
    }

}

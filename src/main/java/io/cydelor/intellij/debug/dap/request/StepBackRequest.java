/*
 * Sends the stepBack command for one thread with threadId, singleThread and granularity as
 * arguments, and reads the reply as a plain DapResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;

public class StepBackRequest extends BaseDapRequest {

    final int threadId;
    final boolean singleThread;
    final String granularity;

    public StepBackRequest(int threadId) {
        // Defaults to stepping all threads one line at a time, sending singleThread false and
        // granularity "line".
        this(threadId, false, "line");
    }

    public StepBackRequest(int threadId, boolean singleThread, String granularity) {
        super("stepBack");
        this.threadId = threadId;
        this.singleThread = singleThread;
        this.granularity = granularity;
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap()
                .put("threadId", threadId)
                .put("singleThread", singleThread)
                .put("granularity", granularity);
    }

}

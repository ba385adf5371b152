/*
 * Sends the stepOut command for one thread with threadId, singleThread and granularity as
 * arguments, and reads the reply as a plain DapResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;

public class StepOutRequest extends BaseDapRequest {

    final int threadId;
    final boolean singleThread;
    final String granularity;

    public StepOutRequest(int threadId) {
        // Defaults to stepping all threads one line at a time, sending singleThread false and
        // granularity "line".
        this(threadId, false, "line");
    }

    public StepOutRequest(int threadId, boolean singleThread, String granularity) {
        super("stepOut");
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

/*
 * Sends the threads command with no arguments and parses the reply into a ThreadsResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.debug.dap.response.ThreadsResponse;

public class ThreadsRequest extends DapRequest<ThreadsResponse> {

    public ThreadsRequest() {
        super("threads", ThreadsResponse::new);
    }

}

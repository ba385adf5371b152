/*
 * Turns the reply's "threads" array into the debug adapter's own Thread objects.
 */
package io.cydelor.intellij.debug.dap.response;

import io.cydelor.intellij.common.JsonMap;

import java.util.List;

public class ThreadsResponse extends DapResponse {

    /**
     * Fully qualified so it names the DAP Thread type, not java.lang.Thread, which Java imports
     * implicitly.
     */
    public final List<io.cydelor.intellij.debug.dap.types.Thread> threads;

    public ThreadsResponse(JsonMap json) {
        super(json);
        threads = json.getList("threads", io.cydelor.intellij.debug.dap.types.Thread::new);
    }

}

/*
 * Request type for commands that need no typed reply: the adapter's answer is converted into a
 * plain DapResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.debug.dap.response.DapResponse;

public class BaseDapRequest extends DapRequest<DapResponse> {

    public BaseDapRequest(String command) {
        super(command, DapResponse::new);
    }

}

/*
 * Sends the restart command with no arguments and reads the reply as a plain DapResponse.
 */
package io.cydelor.intellij.debug.dap.request;

public class RestartRequest extends BaseDapRequest {

    public RestartRequest() {
        super("restart");
    }

}

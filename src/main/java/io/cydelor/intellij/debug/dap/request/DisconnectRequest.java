/*
 * Sends the disconnect command with no arguments and reads the reply as a plain DapResponse.
 */
package io.cydelor.intellij.debug.dap.request;

public class DisconnectRequest extends BaseDapRequest {

    public DisconnectRequest() {
        super("disconnect");
    }

}

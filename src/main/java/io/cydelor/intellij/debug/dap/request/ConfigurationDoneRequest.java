/*
 * Sends the configurationDone command with no arguments and reads the reply as a plain
 * DapResponse.
 */
package io.cydelor.intellij.debug.dap.request;

public class ConfigurationDoneRequest extends BaseDapRequest {

    public ConfigurationDoneRequest() {
        super("configurationDone");
    }

}

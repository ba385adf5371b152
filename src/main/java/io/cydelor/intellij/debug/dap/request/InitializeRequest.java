/*
 * Opens the session with the initialize command. It identifies the client through a fixed clientID
 * and parses the reply into an InitializeResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.response.InitializeResponse;

public class InitializeRequest extends DapRequest<InitializeResponse> {

    public InitializeRequest() {
        super("initialize", InitializeResponse::new);
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap().put("clientID", "karate-intellij");
    }

}

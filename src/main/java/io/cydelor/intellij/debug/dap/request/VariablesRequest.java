/*
 * Asks for the child variables behind one variablesReference, the handle that earlier scope or
 * variable replies carry, and parses the reply into a VariablesResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.response.VariablesResponse;

public class VariablesRequest extends DapRequest<VariablesResponse> {

    /**
     * Sent as a plain integer exactly as the caller provides it.
     */
    final int variablesReference;

    public VariablesRequest(int variablesReference) {
        super("variables", VariablesResponse::new);
        this.variablesReference = variablesReference;
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap().put("variablesReference", variablesReference);
    }

}

/*
 * Asks the adapter to evaluate an expression, optionally in a given frame and context. All three
 * values are sent as arguments, and the reply is parsed into an EvaluateResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.response.EvaluateResponse;

public class EvaluateRequest extends DapRequest<EvaluateResponse> {

    final String expression;
    /**
     * Boxed, so a caller can pass null when no frame applies; the value is handed to put as it
     * stands.
     */
    final Integer frameId;
    final String context;

    public EvaluateRequest(String expression, Integer frameId, String context) {
        super("evaluate", EvaluateResponse::new);
        this.expression = expression;
        this.frameId = frameId;
        this.context = context;
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap()
                .put("expression", expression)
                .put("frameId", frameId)
                .put("context", context);
    }

}

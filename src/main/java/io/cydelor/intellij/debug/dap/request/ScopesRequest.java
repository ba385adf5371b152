/*
 * Asks for the scopes of one stack frame, chosen by frameId, and parses the reply into a
 * ScopesResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.response.ScopesResponse;

public class ScopesRequest extends DapRequest<ScopesResponse> {

    /**
     * A primitive int, so a frameId is always sent.
     */
    final int frameId;

    public ScopesRequest(int frameId) {
        super("scopes", ScopesResponse::new);
        this.frameId = frameId;
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap().put("frameId", frameId);
    }

}

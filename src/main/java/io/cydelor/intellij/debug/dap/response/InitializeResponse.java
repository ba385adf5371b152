/*
 * Wraps an initialize reply without reading any key from the JSON map.
 */
package io.cydelor.intellij.debug.dap.response;

import io.cydelor.intellij.common.JsonMap;

public class InitializeResponse extends DapResponse {

    public InitializeResponse(JsonMap json) {
        super(json);
    }

}

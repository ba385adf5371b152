/*
 * Base type for parsed debug adapter replies; its constructor ignores the given map.
 */
package io.cydelor.intellij.debug.dap.response;

import io.cydelor.intellij.common.JsonMap;

public class DapResponse {

    public DapResponse(JsonMap json) {
    }

}

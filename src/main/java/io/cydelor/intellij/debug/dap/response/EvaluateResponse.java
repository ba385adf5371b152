/*
 * Reads an evaluate reply's result and type strings from the JSON map once, in the constructor.
 */
package io.cydelor.intellij.debug.dap.response;

import io.cydelor.intellij.common.JsonMap;

public class EvaluateResponse extends DapResponse {

    public final String result;
    public final String type;

    public EvaluateResponse(JsonMap json) {
        super(json);
        result = json.get("result");
        type = json.get("type");
    }

}

/*
 * Turns the reply's "variables" array into Variable objects, one built from each element map.
 */
package io.cydelor.intellij.debug.dap.response;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.types.Variable;

import java.util.List;

public class VariablesResponse extends DapResponse {

    public final List<Variable> variables;

    public VariablesResponse(JsonMap json) {
        super(json);
        variables = json.getList("variables", Variable::new);
    }

}

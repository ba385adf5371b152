/*
 * Turns the reply's "scopes" array into Scope objects, each built by the Scope constructor from
 * one element map.
 */
package io.cydelor.intellij.debug.dap.response;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.types.Scope;

import java.util.List;

public class ScopesResponse extends DapResponse {

    public final List<Scope> scopes;

    public ScopesResponse(JsonMap json) {
        super(json);
        scopes = json.getList("scopes", Scope::new);
    }

}

/*
 * Turns the reply's "breakpoints" array into a list of Breakpoint objects, one built from each
 * element map by the Breakpoint constructor.
 */
package io.cydelor.intellij.debug.dap.response;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.types.Breakpoint;

import java.util.List;

public class SetBreakpointsResponse extends DapResponse {

    public final List<Breakpoint> breakpoints;

    public SetBreakpointsResponse(JsonMap json) {
        super(json);
        breakpoints = json.getList("breakpoints", Breakpoint::new);
    }

}

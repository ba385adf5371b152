/*
 * Sends the setBreakpoints command for one source. It passes the source, the collection of
 * breakpoints and a sourceModified flag, then parses the reply into a SetBreakpointsResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.response.SetBreakpointsResponse;
import io.cydelor.intellij.debug.dap.types.Source;
import io.cydelor.intellij.debug.dap.types.SourceBreakpoint;

import java.util.Collection;

public class SetBreakpointsRequest extends DapRequest<SetBreakpointsResponse> {

    final Source source;
    /**
     * Handed to put as given, so the message lists breakpoints in the order this collection
     * iterates them.
     */
    final Collection<SourceBreakpoint> breakpoints;
    /**
     * Fixed at false, so every request reports the source as unmodified.
     */
    final boolean sourceModified = false;

    public SetBreakpointsRequest(Source source, Collection<SourceBreakpoint> breakpoints) {
        super("setBreakpoints", SetBreakpointsResponse::new);
        this.source = source;
        this.breakpoints = breakpoints;
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap()
                .put("source", source)
                .put("breakpoints", breakpoints)
                .put("sourceModified", sourceModified);
    }

}

/*
 * Turns the reply's "stackFrames" array into StackFrame objects and keeps the "totalFrames" count.
 */
package io.cydelor.intellij.debug.dap.response;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.types.StackFrame;

import java.util.List;

public class StackTraceResponse extends DapResponse {

    public final List<StackFrame> stackFrames;
    public final Integer totalFrames;

    public StackTraceResponse(JsonMap json) {
        super(json);
        stackFrames = json.getList("stackFrames", StackFrame::new);
        // totalFrames is boxed, so a null from the map is stored as null instead of failing.
        totalFrames = json.get("totalFrames");
    }

}

package io.cydelor.intellij.debug.dap.types;

import io.cydelor.intellij.common.JsonMap;

public class SourceBreakpoint implements JsonMap.Convertable {

    public final int line;
    public final Integer endLine;

    public SourceBreakpoint(JsonMap json) {
        // The explicit int cast unboxes immediately, so a null line fails here; endLine may stay
        // null.
        line = (int) json.get("line");
        endLine = json.get("endLine");
    }

    @Override
    public JsonMap toJson() {
        return new JsonMap()
                .put("line", line)
                .put("endLine", endLine);
    }

}

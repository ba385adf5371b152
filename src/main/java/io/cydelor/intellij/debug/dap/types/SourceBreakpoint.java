package io.cydelor.intellij.debug.dap.types;

import io.cydelor.intellij.common.JsonMap;

public class SourceBreakpoint implements JsonMap.Convertable {

    public final int line;
    public final Integer endLine;

    public SourceBreakpoint(JsonMap json) {
        // line is a primitive, so a null line fails on unboxing here; endLine may stay null.
        line = json.get("line");
        endLine = json.get("endLine");
    }

    @Override
    public JsonMap toJson() {
        return new JsonMap()
                .put("line", line)
                .put("endLine", endLine);
    }

}

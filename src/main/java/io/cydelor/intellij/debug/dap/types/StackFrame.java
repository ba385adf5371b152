package io.cydelor.intellij.debug.dap.types;

import io.cydelor.intellij.common.JsonMap;

/**
 * A Stackframe contains the source location.
 */
public class StackFrame implements JsonMap.Convertable {

    public final int id;
    public final String name;
    public final Source source;
    public final int line;
    public final Integer endLine;
    public final int column;
    public final Integer endColumn;

    /**
     * id, line and column are primitives, so null values for them throw at construction; the end
     * positions stay boxed and may be null.
     */
    public StackFrame(JsonMap json) {
        id = json.get("id");
        name = json.get("name");
        // The nested source map is built through the Source constructor.
        source = json.get("source", Source::new);
        line = json.get("line");
        endLine = json.get("endLine");
        column = json.get("column");
        endColumn = json.get("endColumn");
    }

    @Override
    public JsonMap toJson() {
        return new JsonMap()
                .put("id", id)
                .put("name", name)
                .put("source", source)
                .put("line", line)
                .put("endLine", endLine)
                .put("column", column)
                .put("endColumn", endColumn);
    }

}

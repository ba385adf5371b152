/*
 * Holds one breakpoint reported by the debug adapter, read key by key from a JSON map and written
 * back under the same keys by toMap.
 */
package io.cydelor.intellij.debug.dap.types;

import io.cydelor.intellij.common.JsonMap;

public class Breakpoint {

    /**
     * id and verified are primitives, so a null value for either fails on unboxing in the
     * constructor; the other fields are boxed or objects and may be null.
     */
    public final int id;
    public final boolean verified;
    public final String message;
    public final Source source;
    public final Integer line;
    public final Integer endLine;
    public final Integer column;
    public final Integer endColumn;

    public Breakpoint(JsonMap json) {
        id = json.get("id");
        verified = json.get("verified");
        message = json.get("message");
        source = json.get("source", Source::new);
        line = json.get("line");
        endLine = json.get("endLine");
        column = json.get("column");
        endColumn = json.get("endColumn");
    }

    /**
     * Puts the same eight keys the constructor reads, passing source to put as the object itself.
     */
    public JsonMap toMap() {
        return new JsonMap()
                .put("id", id)
                .put("verified", verified)
                .put("message", message)
                .put("source", source)
                .put("line", line)
                .put("endLine", endLine)
                .put("column", column)
                .put("endColumn", endColumn);
    }

}

package io.cydelor.intellij.debug.dap.types;

import io.cydelor.intellij.common.JsonMap;

/**
 * A Source is a descriptor for source code.
 * It is returned from the debug adapter as part of a StackFrame and it is used by clients when specifying breakpoints.
 */
public final class Source implements JsonMap.Convertable {

    public final String name;
    public final String path;

    /**
     * Only name and path are read; both are Strings and may be null.
     */
    public Source(JsonMap map) {
        name = map.get("name");
        path = map.get("path");
    }

    /**
     * Emits the same two keys the constructor reads.
     */
    @Override
    public JsonMap toJson() {
        return new JsonMap()
                .put("name", name)
                .put("path", path);
    }

}

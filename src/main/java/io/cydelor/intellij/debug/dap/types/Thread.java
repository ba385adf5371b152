/*
 * Holds a debug adapter thread's id and name, read from a JSON map and written back under the same
 * two keys; a null id fails on unboxing.
 */
package io.cydelor.intellij.debug.dap.types;

import io.cydelor.intellij.common.JsonMap;

public class Thread implements JsonMap.Convertable {

    public final int id;
    public final String name;

    public Thread(JsonMap json) {
        id = json.get("id");
        name = json.get("name");
    }

    @Override
    public JsonMap toJson() {
        return new JsonMap()
                .put("id", id)
                .put("name", name);
    }

}

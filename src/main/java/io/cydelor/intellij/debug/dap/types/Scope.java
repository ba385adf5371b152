/*
 * Holds one variable scope read from a JSON map, with toJson writing the same five keys back.
 */
package io.cydelor.intellij.debug.dap.types;

import io.cydelor.intellij.common.JsonMap;

public class Scope implements JsonMap.Convertable {

    public final String name;
    /**
     * variablesReference and expensive are primitives, so the map must give non-null values for
     * them or construction throws on unboxing.
     */
    public final int variablesReference;
    public final Integer namedVariables;
    /**
     * Reads and writes the key "indexedVariables"; keep the constructor and toJson keys identical.
     */
    public final Integer indexedVariables;
    public final boolean expensive;

    public Scope(JsonMap json) {
        name = json.get("name");
        variablesReference = json.get("variablesReference");
        namedVariables = json.get("namedVariables");
        indexedVariables = json.get("indexedVariables");
        expensive = json.get("expensive");
    }

    @Override
    public JsonMap toJson() {
        return new JsonMap()
                .put("name", name)
                .put("variablesReference", variablesReference)
                .put("namedVariables", namedVariables)
                .put("indexedVariables", indexedVariables)
                .put("expensive", expensive);
    }

}

/*
 * Holds one variable from a variables reply, read key by key from a JSON map; toJson writes the
 * same seven keys back.
 */
package io.cydelor.intellij.debug.dap.types;

import io.cydelor.intellij.common.JsonMap;

public class Variable implements JsonMap.Convertable {

    public final String name;
    public final String value;
    public final String type;
    public final String evaluateName;
    /**
     * Every field is a String or Integer, so any key may come back null without failing
     * construction, unlike Scope's primitive variablesReference.
     */
    public final Integer variablesReference;
    public final Integer namedVariables;
    public final Integer indexedVariables;

    public Variable(JsonMap json) {
        name = json.get("name");
        value = json.get("value");
        type = json.get("type");
        evaluateName = json.get("evaluateName");
        variablesReference = json.get("variablesReference");
        namedVariables = json.get("namedVariables");
        indexedVariables = json.get("indexedVariables");
    }

    @Override
    public JsonMap toJson() {
        return new JsonMap()
                .put("name", name)
                .put("value", value)
                .put("type", type)
                .put("evaluateName", evaluateName)
                .put("variablesReference", variablesReference)
                .put("namedVariables", namedVariables)
                .put("indexedVariables", indexedVariables);
    }

}

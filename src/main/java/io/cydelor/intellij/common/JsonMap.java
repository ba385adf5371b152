/*
 * Wraps a string-keyed map, parsed from JSON text with json-smart or supplied directly, behind
 * unchecked typed getters and a chaining put. Nested objects and lists of objects are handed to
 * caller converters as fresh wrappers, and put stores raw maps in place of wrappers so toString
 * serializes one plain tree.
 */
package io.cydelor.intellij.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minidev.json.JSONValue;

public class JsonMap {
    
    private final Map<String, Object> map;

    public JsonMap(String json) {
        map = (Map) JSONValue.parse(json);
    }

    public JsonMap(Map<String, Object> map) {
        // The map is kept by reference, so later puts also change the map the caller passed in.
        this.map = map;
    }

    public JsonMap() {
        this(new HashMap());
    }

    public <T> T get(String name) {
        return (T) map.get(name);
    }

    public <T> T get(String name, Function<JsonMap, T> fun) {
        Map<String, Object> value = get(name);
        return value == null ? null : fun.apply(new JsonMap(value));
    }

    public <T> List<T> getList(String name, Function<JsonMap, T> fun) {
        List<Map<String, Object>> items = get(name);
        // Each list element must be a JSON object; a missing key yields null, not an empty list.
        return items == null ? null : items.stream().map(x -> fun.apply(new JsonMap(x))).collect(Collectors.toList());
    }

    public JsonMap put(String name, Object value) {
        if (value instanceof JsonMap json) {
            map.put(name, json.map);
        } else if (value instanceof JsonMap.Convertable c) {
            map.put(name, c.toJson().map);
        } else {
            map.put(name, value);
        }
        return this;
    }    

    @Override
    public String toString() {
        return JsonUtils.toJson(map);
    }
    
    public static interface Convertable {
        public JsonMap toJson();
    }

}

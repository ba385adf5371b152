package io.cydelor.tools;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;

import java.util.List;
import java.util.Map;

import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.JSONParser;
import net.minidev.json.parser.ParseException;

/**
 * A JSON value with path look-ups. Text that starts with '{' or '[' is parsed, maps and lists are
 * taken as JSON (keys become strings), anything else is kept as the plain value.
 */
public class Json {

    /**
     * Leaves '/' unescaped.
     */
    private static final JSONStyle STYLE = new JSONStyle(JSONStyle.FLAG_PROTECT_4WEB);

    private final Object value;

    private Json(Object value) {
        this.value = value;
    }

    public static Json of(Object o) {
        if (o instanceof String text) {
            String trimmed = text.trim();
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                return new Json(parse(trimmed));
            }
            return new Json(text);
        }
        if (o instanceof Map || o instanceof List) {
            return new Json(parse(JSONValue.toJSONString(o, STYLE)));
        }
        return new Json(o);
    }

    /**
     * Keeps the order of keys.
     */
    private static Object parse(String text) {
        try {
            return new JSONParser(JSONParser.MODE_PERMISSIVE).parse(text, JSONValue.defaultReader.DEFAULT_ORDERED);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A path such as "info.title", "$.components.schemas.Pet" or "schema.allOf[*].example"; null
     * when it finds nothing.
     */
    public <T> T get(String path) {
        return get(path, null);
    }

    public <T> T get(String path, T defaultValue) {
        if (!isJson()) {
            return defaultValue;
        }
        try {
            return JsonPath.parse(value).read(path.startsWith("$") ? path : "$." + path);
        } catch (PathNotFoundException e) {
            return defaultValue;
        }
    }

    public boolean isJson() {
        return value instanceof Map || value instanceof List;
    }

    public boolean isArray() {
        return value instanceof List;
    }

    public Object value() {
        return value;
    }

    public static String escapeValue(String raw) {
        return JSONValue.escape(raw, STYLE);
    }

    @Override
    public String toString() {
        return isJson() ? JSONValue.toJSONString(value, STYLE) : String.valueOf(value);
    }

}

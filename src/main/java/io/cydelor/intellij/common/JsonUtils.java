/*
 * Parses lenient JSON text and writes it back in a chosen style: pretty or compact, lenient or
 * strict, key-sorted or in source order. reformat parses once into maps and lists, then write
 * walks that tree recursively, passing the flags down and adding two spaces of indent per level.
 * toJson is a separate one-call path using the library's default style.
 */
package io.cydelor.intellij.common;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minidev.json.JSONValue;
import net.minidev.json.parser.JSONParser;

/**
 * JSON text helpers. Lenient input may leave keys unquoted and quote strings with single quotes; lenient
 * output does the same where the key is a plain identifier.
 */
public class JsonUtils {

    private JsonUtils() {
        // only static methods
    }

    public static String toJson(Object value) {
        return JSONValue.toJSONString(value);
    }

    public static String reformat(String json, boolean pretty, boolean lenient, boolean sort) {
        Object value;
        try {
            // DEFAULT_ORDERED keeps keys in source order, so unsorted output matches the input;
            // any parse failure comes back as an unchecked RuntimeException.
            value = new JSONParser(JSONParser.MODE_PERMISSIVE).parse(json, JSONValue.defaultReader.DEFAULT_ORDERED);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        StringBuilder sb = new StringBuilder();
        write(sb, value, pretty, lenient, sort, "");
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object value, boolean pretty, boolean lenient, boolean sort, String indent) {
        String inner = indent + "  ";
        if (value instanceof Map<?, ?> map) {
            // TreeMap orders keys by natural order, so {"b":1,"a":2} prints a before b.
            Map<?, ?> entries = sort ? new TreeMap<>(map) : map;
            sb.append('{');
            String separator = "";
            for (Map.Entry<?, ?> e : entries.entrySet()) {
                // The comma goes before the line break, so in pretty mode it ends the previous
                // line.
                sb.append(separator);
                newLine(sb, pretty, inner);
                String key = e.getKey().toString();
                // Only in lenient mode are identifier-shaped keys left bare: user_id stays bare,
                // while user-id or 1a are double-quoted in every mode.
                sb.append(lenient && key.matches("[A-Za-z_$][A-Za-z0-9_$]*") ? key : quote(key, false)).append(pretty ? ": " : ":");
                write(sb, e.getValue(), pretty, lenient, sort, inner);
                separator = ",";
            }
            // An empty map or list gets no closing line break and prints as {} or [].
            if (!entries.isEmpty()) {
                newLine(sb, pretty, indent);
            }
            sb.append('}');
        } else if (value instanceof List<?> list) {
            sb.append('[');
            String separator = "";
            for (Object item : list) {
                sb.append(separator);
                newLine(sb, pretty, inner);
                write(sb, item, pretty, lenient, sort, inner);
                separator = ",";
            }
            if (!list.isEmpty()) {
                newLine(sb, pretty, indent);
            }
            sb.append(']');
        } else if (value instanceof String s) {
            sb.append(quote(s, lenient));
        } else {
            // Numbers, booleans and null land here; StringBuilder.append(Object) writes null as
            // the text null.
            sb.append(value);
        }
    }

    private static void newLine(StringBuilder sb, boolean pretty, String indent) {
        if (pretty) {
            sb.append('\n').append(indent);
        }
    }

    private static String quote(String text, boolean single) {
        String escaped = JSONValue.escape(text);
        // Single mode turns the escaped \" back into a plain double quote and escapes single
        // quotes instead: say "hi" becomes 'say "hi"'.
        return single ? "'" + escaped.replace("\\\"", "\"").replace("'", "\\'") + "'" : "\"" + escaped + "\"";
    }
}

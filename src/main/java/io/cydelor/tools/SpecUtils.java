/*
 * Static string helpers that turn request specs into Karate script text. split tokenizes strings
 * and backs parseUriPattern, which matches a templated path such as /users/{id} against a concrete
 * URL. subShb rewrites {x} placeholders as ${x}, and subJs turns ${x} templates into single-quoted
 * JavaScript concatenations. The public toKarateScript renders a step map as script lines by
 * calling subJs and Json, and an ItemContext carries the step type, the data and the last url
 * written.
 */
package io.cydelor.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpecUtils {

    /**
     * Only used to warn about an unrecognised step type.
     */
    private static final Logger logger = LoggerFactory.getLogger(SpecUtils.class);

    /**
     * Splits on delimiter and drops empty pieces, so "a//b" and "/a/b/" both give [a, b]. With
     * skipBackSlash, an escaped delimiter loses its backslash and stays inside the piece: "a\,b,c"
     * on ',' gives ["a,b", "c"]. When the delimiter is absent, the whole input comes back as a
     * one-element immutable list, even if it is empty.
     */
    public static List<String> split(String s, char delimiter, boolean skipBackSlash) {
        int pos = s.indexOf(delimiter);
        if (pos == -1) {
            return Collections.singletonList(s);
        }
        List<String> list = new ArrayList<>();
        int startPos = 0;
        int searchPos = 0;
        while (pos != -1) {
            // Removing the backslash shifts the delimiter left to pos-1, so searching from pos
            // skips past it and keeps it in the current piece.
            if (skipBackSlash && pos > 0 && s.charAt(pos - 1) == '\\') {
                s = s.substring(0, pos - 1) + s.substring(pos);
                searchPos = pos;
            } else {
                String piece = s.substring(startPos, pos);
                if (!piece.isEmpty()) {
                    list.add(piece);
                }
                startPos = pos + 1;
                searchPos = startPos;
            }
            pos = s.indexOf(delimiter, searchPos);
        }
        // Adds the text after the last delimiter; a trailing delimiter leaves startPos at the
        // length, so nothing is added.
        if (startPos != s.length()) {
            list.add(s.substring(startPos));
        }
        return list;
    }

    /**
     * Drops any query string, then compares segments pairwise. It returns null when the segment
     * counts differ or when a differing pattern segment is not wrapped in braces. Example:
     * "/users/{id}" against "/users/42?x=1" gives {id=42}. Segments that match literally, braced
     * or not, add no entry. The LinkedHashMap keeps placeholders in pattern order.
     */
    public static Map<String, String> parseUriPattern(String pattern, String url) {
        int qpos = url.indexOf('?');
        if (qpos != -1) {
            url = url.substring(0, qpos);
        }
        List<String> leftList = split(pattern, '/', false);
        List<String> rightList = split(url, '/', false);
        int leftSize = leftList.size();
        int rightSize = rightList.size();
        if (rightSize != leftSize) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap(leftSize);
        for (int i = 0; i < leftSize; i++) {
            String left = leftList.get(i);
            String right = rightList.get(i);
            if (!left.equals(right)) {
                if (!left.startsWith("{") || !left.endsWith("}")) {
                    return null;
                }
                left = left.substring(1, left.length() - 1);
                map.put(left, right);
            }
        }
        return map;
    }

    private static final Pattern SHBARS_PATTERN = Pattern.compile("\\{([^}]+)}");

    /**
     * Copies the text between matches unchanged and wraps each braced name as ${name}, so
     * "/users/{id}" becomes "/users/${id}".
     */
    public static String subShb(String raw) {
        int lastIndex = 0;
        Matcher m = SHBARS_PATTERN.matcher(raw);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            if (m.start() > lastIndex) {
                sb.append(raw, lastIndex, m.start());
            }
            sb.append("${").append(m.group(1)).append("}");
            lastIndex = m.end();
        }
        if (lastIndex < raw.length()) {
            sb.append(raw, lastIndex, raw.length());
        }
        return sb.toString();
    }

    /**
     * Backslash-escapes single quotes so the text can sit inside a single-quoted JavaScript
     * literal.
     */
    public static String escSq(String raw) {
        return raw.replace("'", "\\'");
    }

    private static final Pattern JS_PATTERN = Pattern.compile("\\$\\{([^}]+)\\}");

    /**
     * Literal runs become single-quoted, escaped strings and each ${expr} becomes a bare
     * expression, joined with " + ". For example, "a/${id}/b" becomes "'a/' + id + '/b'",
     * "${a}${b}" becomes "a + b", and null becomes "''".
     */
    public static String subJs(String raw) {
        if (raw == null) {
            return "''";
        }
        int lastIndex = 0;
        Matcher m = JS_PATTERN.matcher(raw);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            if (m.start() > lastIndex) {
                String literal = raw.substring(lastIndex, m.start());
                // A literal after an earlier placeholder needs its own leading " + ", because the
                // builder then ends with an expression.
                if (sb.length() != 0) {
                    sb.append(" + ");
                }
                sb.append("'").append(escSq(literal)).append("' + ");
            } else if (sb.length() != 0) {
                sb.append(" + ");
            }
            sb.append(m.group(1));
            lastIndex = m.end();
        }
        // An empty builder means no placeholder matched, so the whole input is returned as one
        // quoted literal.
        if (sb.length() == 0) {
            return "'" + escSq(raw) + "'";
        }
        if (lastIndex < raw.length()) {
            sb.append(" + '").append(escSq(raw.substring(lastIndex, raw.length()))).append('\'');
        }
        return sb.toString();
    }

    /**
     * Wraps the map in a fresh context typed "http", so the public entry point always renders a
     * request block.
     */
    public static String toKarateScript(Map<String, Object> data) {
        ItemContext ctx = new ItemContext();
        ctx.type = "http";
        ctx.data = data;
        return toKarateScript(ctx);
    }

    /**
     * Per-step state for rendering: type selects the switch branch, and prevUrl remembers the url
     * last written.
     */
    static class ItemContext {
        String type;
        String prevUrl;
        Map<String, Object> data;
        boolean run;
        List<Map<String, Object>> docs;
    }

    /**
     * Dispatches on ctx.type. The http branch emits lines in a fixed order: summary comment, url,
     * path, headers, params, request, method, status and response match. The order matters because
     * in Karate the method line sends the request, so setup lines must come before it and checks
     * after it. The http block begins with a newline, but the other step types return a bare line.
     */
    @SuppressWarnings("unchecked")
    private static String toKarateScript(ItemContext ctx) {
        switch (ctx.type) {
            case "http":
                StringBuilder sb = new StringBuilder();
                sb.append('\n');
                String summary = (String) ctx.data.get("summary");
                if (summary != null) {
                    sb.append("# ").append(summary).append('\n');
                }
                String url = (String) ctx.data.get("url");
                if (url != null) {
                    // only write the url when it differs from the previous request's url
                    if (!url.equals(ctx.prevUrl)) {
                        sb.append("* url ").append(subJs(url)).append('\n');
                    }
                    ctx.prevUrl = url;
                }
                String path = (String) ctx.data.get("path");
                if (path != null) {
                    sb.append("* path ").append(subJs(path)).append('\n');
                }
                // Headers, and params below, are skipped when disabled is TRUE or when name or
                // value is missing. Each value passes through Json.escapeValue and then subJs, so
                // ${x} inside a value becomes a JavaScript expression.
                List<Map<String, Object>> headers = (List) ctx.data.get("headers");
                if (headers != null) {
                    for (Map<String, Object> map : headers) {
                        String name = (String) map.get("name");
                        String value = (String) map.get("value");
                        Boolean disabled = (Boolean) map.get("disabled");
                        if (disabled == null || !disabled) {
                            if (name != null && value != null) {
                                value = Json.escapeValue(value);
                                sb.append("* header ").append(name).append(" = ").append(subJs(value)).append("\n");
                            }
                        }
                    }
                }
                List<Map<String, Object>> params = (List) ctx.data.get("params");
                if (params != null) {
                    for (Map<String, Object> map : params) {
                        String name = (String) map.get("name");
                        String value = (String) map.get("value");
                        Boolean disabled = (Boolean) map.get("disabled");
                        if (disabled == null || !disabled) {
                            if (name != null && value != null) {
                                value = Json.escapeValue(value);
                                sb.append("* param ").append(name).append(" = ").append(subJs(value)).append("\n");
                            }
                        }
                    }
                }
                Object requestBody = ctx.data.get("body");
                if (requestBody != null) {
                    // Maps and lists are serialized with Json.of. A string whose trimmed form
                    // starts with { or [ is parsed with Json.of and written as JSON. Any other
                    // value is written as an escaped, double-quoted string.
                    if (requestBody instanceof Map || requestBody instanceof List) {
                        String json = Json.of(requestBody).toString();
                        sb.append("* request ").append(json).append('\n');
                    } else if (requestBody instanceof String raw) {
                        raw = raw.trim();
                        // strings that look like JSON are re-serialized as JSON
                        if (raw.startsWith("{") || raw.startsWith("[")) {
                            String json = Json.of(raw).toString();
                            sb.append("* request ").append(json).append('\n');
                        } else {
                            sb.append("* request \"").append(Json.escapeValue(requestBody.toString())).append("\"\n");
                        }
                    } else {
                        sb.append("* request \"").append(Json.escapeValue(requestBody.toString())).append("\"\n");
                    }
                }
                // A missing method defaults to GET and is lowercased, so "POST" becomes "* method
                // post".
                String method = (String) ctx.data.get("method");
                if (method == null) {
                    method = "GET";
                }
                sb.append("* method ").append(method.toLowerCase()).append('\n');
                Object responseStatus = ctx.data.get("responseStatus");
                if (responseStatus != null) {
                    sb.append("* status ").append(responseStatus).append('\n');
                }
                // The response is handled the same way as the request body, but it is emitted as a
                // "match response ==" assertion.
                Object responseBody = ctx.data.get("response");
                if (responseBody != null) {
                    if (responseBody instanceof Map || responseBody instanceof List) {
                        String json = Json.of(responseBody).toString();
                        sb.append("* match response == ").append(json).append('\n');
                    } else if (responseBody instanceof String raw) {
                        raw = raw.trim();
                        if (raw.startsWith("{") || raw.startsWith("[")) {
                            String json = Json.of(raw).toString();
                            sb.append("* match response == ").append(json).append('\n');
                        } else {
                            sb.append("* match response == \"").append(Json.escapeValue(responseBody.toString())).append("\"\n");
                        }
                    } else {
                        sb.append("* match response == \"").append(Json.escapeValue(responseBody.toString())).append("\"\n");
                    }
                }
                return sb.toString();
            case "def":
                // Name and expression are joined as they stand; a missing value shows up as the
                // text "null".
                String varName = (String) ctx.data.get("name");
                String expression = (String) ctx.data.get("expression");
                return "* def " + varName + " = " + expression;
            case "text":
                String textName = (String) ctx.data.get("name");
                String textExp = (String) ctx.data.get("expression");
                // The expression is trimmed and placed in a triple-quoted block; a missing
                // expression throws NullPointerException at trim.
                return "* text " + textName + " = \n\"\"\"\n" + textExp.trim() + "\n\"\"\"\n";
            case "match":
                String actual = (String) ctx.data.get("actual");
                String matchType = (String) ctx.data.get("matchType");
                Object expected = ctx.data.get("expected");
                // Parts are joined with single spaces, and the expected value is rendered through
                // its toString.
                return "* match " + actual + ' ' + matchType + ' ' + expected;
            case "status":
                Object status = ctx.data.get("status");
                return "* status " + status;
            case "assert":
                Object _assert = ctx.data.get("assert");
                return "* assert " + _assert;
            case "comment":
                Object text = ctx.data.get("text");
                return "# " + text;
            // Gives an empty string, which becomes a blank line when steps are joined.
            case "linefeed":
                return "";
        }
        // An unrecognised type does not throw: it logs a warning and returns the message as a
        // script comment line.
        String result = "# unknown step type: " + ctx.type;
        logger.warn(result);
        return result;
    }

}

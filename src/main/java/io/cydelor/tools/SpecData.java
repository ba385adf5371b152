/*
 * Turns an OpenAPI or Swagger document, held as a Json tree, into a browsable spec tree and
 * generated JavaScript text. The constructor runs init, which first converts every entry under
 * components.schemas (or definitions) into a Karate-style check and a sample value, then walks
 * each path and operation to collect request and response schema names, example payloads and a
 * Karate script. processSchema builds checks and samples according to a Mode, while fromSchema
 * builds plain example bodies; both resolve $ref against the same data tree and stop cycles with a
 * stack of ancestor refs. Results pile up in shared maps and an errors list, which generateSpecJs
 * and generatePayloadsJs later print as JavaScript assignments, so those two only see data once
 * construction has finished.
 */
package io.cydelor.tools;

import io.cydelor.intellij.common.JsonUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import net.minidev.json.JSONValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpecData {

    static final Logger logger = LoggerFactory.getLogger(SpecData.class);

    /**
     * The parsed spec, queried with dotted path strings such as info.title or
     * $.components.schemas.Pet.
     */
    final Json data;
    /**
     * Used only to build the spec's display name.
     */
    final String fileName;

    /**
     * Messages gathered during every stage of init; both generators print them as // comment lines
     * ahead of their output.
     */
    final List<String> errors = new ArrayList<>();
    /**
     * Root of the tree returned by getSpecData; its children entry is the paths map instance
     * itself, so path nodes added later in init show up under it.
     */
    final Map<String, Object> spec = new TreeMap<>();
    /**
     * Keyed by path string and kept sorted by TreeMap; each value holds type, name and a children
     * map from upper-case HTTP method to that operation's data.
     */
    final Map<String, Object> paths = new TreeMap<>();
    /**
     * Example bodies keyed like /pets#post_request or /pets#get_response; a value may be null when
     * no JSON content produced a body.
     */
    final Map<String, Object> payloads = new TreeMap<>();
    /**
     * Karate-style checks, keyed either by component schema name or, for inline bodies, by a
     * pathId with a _request or _response suffix.
     */
    final Map<String, Object> checks = new TreeMap<>();
    /**
     * SAMPLE-mode values for each component schema, keyed by schema name.
     */
    final Map<String, Object> samples = new TreeMap<>();

    public Map<String, Object> getSpecData() {
        return spec;
    }

    /**
     * All processing runs eagerly here, so the maps and errors are complete once the constructor
     * returns.
     */
    public SpecData(Json data, String fileName) {
        this.data = data;
        this.fileName = fileName;
        init();
    }

    /**
     * Selects what processSchema yields at leaf types: SAMPLE gives example values through coerce,
     * KARATE gives markers such as #string or ##number, and SCHEMA gives the leaf schema map
     * itself.
     */
    enum Mode {
        SAMPLE,
        KARATE,
        SCHEMA
    }

    /**
     * Per-node state for processSchema; child keeps the mode and shares the same errors list but
     * starts with optional false, so each object property sets its own flag.
     */
    static class Context {
        boolean optional;
        final Mode mode;
        final Map<String, Object> schema;
        final List<String> errors;

        Context(Mode mode, Map<String, Object> schema, List<String> errors) {
            this.mode = mode;
            this.schema = schema;
            this.errors = errors;
        }

        Context child(Map<String, Object> childSchema) {
            return new Context(mode, childSchema, errors);
        }
    }

    /**
     * Output of processSchema. ref is set only when KARATE mode turned a $ref into an expression
     * like checks['Pet'], which callers must wrap as #(...) or #[] rather than store as a literal;
     * name is filled in later by collectPayload or init.
     */
    static class Result {
        String name;
        Object value;
        boolean ref;

        Result(Object value) {
            this.value = value;
        }
    }

    /**
     * Maps a leaf type to its mode-specific value. In KARATE mode an optional property of type
     * integer gives ##number and a required one #number; oasType only matters in SAMPLE mode.
     */
    private static Result convert(String oasType, Context context, String karateType) {
        if (context.mode == Mode.KARATE) {
            return new Result((context.optional ? "##" : "#") + karateType);
        }
        if (context.mode == Mode.SCHEMA) {
            return new Result(context.schema);
        }
        //Mode.SAMPLE
        return new Result(coerce(oasType, context.schema));
    }

    /**
     * Picks a sample value: an explicit example, else the first enum entry, then converts it by
     * type. Type integer with example "42" gives 42, with "abc" gives 0 because the parse fails;
     * boolean gives false whatever the example; an unlisted type without example or enum returns
     * the type name itself.
     */
    private static Object coerce(String type, Map<String, Object> schema) {
        String format = (String) schema.get("format"); // TODO use this
        Object example = schema.get("example");
        if (example == null) {
            List en = (List) schema.get("enum");
            if (en != null && !en.isEmpty()) {
                example = en.get(0);
            }
        }
        switch (type) {
            case "string":
                return example == null ? "" : example;
            case "integer":
                if (example == null) {
                    return 0;
                }
                try {
                    return Integer.valueOf(example.toString());
                } catch (Exception e) {
                    return 0;
                }
            case "number":
                if (example == null) {
                    return 0d;
                }
                try {
                    return Double.valueOf(example.toString());
                } catch (Exception e) {
                    return 0d;
                }
            case "boolean":
                return false;
            default:
                return example == null ? type : example;
        }
    }

    /**
     * Handles oneOf, anyOf and allOf alike. In SAMPLE mode the first member carrying an example
     * key wins outright; otherwise, and in every other mode, only the first member is processed,
     * so the remaining members of an allOf add nothing here.
     */
    private Result processCombo(Context context, List<Map<String, Object>> whichOf, ArrayDeque<String> prevRefs) {
        if (context.mode == Mode.SAMPLE) {
            for (Map<String, Object> map : whichOf) {
                if (map.containsKey("example")) {
                    return new Result(map.get("example"));
                }
            }
        }
        // The child context starts with optional false, so an optional property whose schema is a
        // oneOf still gets # rather than ## markers beneath it.
        Context cc = context.child(whichOf.get(0));
        return processSchema(cc, prevRefs);
    }

    /**
     * Recursive core for checks and samples. prevRefs holds the ref paths currently being
     * expanded, so a schema that points back to an ancestor yields a placeholder instead of
     * recursing forever. A node that cannot be typed adds an error and returns null, and that null
     * fails every enclosing object and array in turn.
     */
    Result processSchema(Context context, ArrayDeque<String> prevRefs) {
        if (context.schema == null) {
            return null;
        }
        String ref = (String) context.schema.get("$ref");
        String refPath = null;
        if (ref != null) {
            // Last path segment of the pointer, e.g. #/components/schemas/Pet gives Pet.
            String schemaName = ref.substring(ref.lastIndexOf('/') + 1);
            // KARATE mode never follows the reference; it points at the check that init builds for
            // that component, and the ref flag tells the caller to wrap it.
            if (context.mode == Mode.KARATE) { // optimize by preferring checks
                Result result = new Result("checks['" + schemaName + "']");
                result.ref = true;
                return result;
            }
            // Turns the JSON pointer into a dotted path for data.get, e.g.
            // #/components/schemas/Pet becomes $.components.schemas.Pet.
            refPath = ref.replace('#', '$').replace('/', '.');
            // When Pet is already being expanded higher up the stack, this yields the string
            // #ref:Pet.
            if (prevRefs.contains(refPath)) {
                return new Result("#ref:" + schemaName);
            }
            Context cc = context.child(data.get(refPath));
            // Pushing before and popping after keeps only ancestors on the stack, so sibling
            // properties that share a ref are each expanded in full.
            prevRefs.push(refPath);
            Result result = processSchema(cc, prevRefs);
            prevRefs.pop();
            // In SCHEMA mode the returned map, or the first map of a returned list, is tagged with
            // _ref holding the dotted ref path.
            if (context.mode == Mode.SCHEMA) {
                if (result.value instanceof Map) {
                    ((Map) result.value).put("_ref", refPath);
                } else if (result.value instanceof List) {
                    List<Object> list = (List) result.value;
                    if (!list.isEmpty() && list.get(0) instanceof Map) {
                        ((Map) list.get(0)).put("_ref", refPath);
                    }
                }
            }
            return result;
        }
        String type = (String) context.schema.get("type");
        if (type == null) {
            // With no type, the combinators are tried in the order oneOf, anyOf, allOf, and the
            // first non-empty list decides the result.
            List<Map<String, Object>> oneOfList = (List) context.schema.get("oneOf");
            if (oneOfList != null && !oneOfList.isEmpty()) {
                return processCombo(context, oneOfList, prevRefs);
            }        
            List<Map<String, Object>> anyOfList = (List) context.schema.get("anyOf");
            if (anyOfList != null && !anyOfList.isEmpty()) {
                return processCombo(context, anyOfList, prevRefs);
            }
            List<Map<String, Object>> allOfList = (List) context.schema.get("allOf");
            if (allOfList != null && !allOfList.isEmpty()) {
                return processCombo(context, allOfList, prevRefs);
            }            
            if (context.schema.containsKey("properties")) { // object without type
                type = "object";
            } else {
                // Any other untyped node, such as an empty schema, is recorded here and makes its
                // callers fail too.
                context.errors.add("schema processing failed, no type: " + context.schema);
                return null;
            }
        }
        switch (type) {
            case "object":
                // LinkedHashMap keeps properties in the iteration order of the schema's properties
                // map.
                Map<String, Object> map = new LinkedHashMap();
                List<String> requiredList = (List) context.schema.get("required");
                Map<String, Object> props = (Map) context.schema.get("properties");
                if (props != null) {
                    for (Map.Entry<String, Object> entry : props.entrySet()) {
                        String name = entry.getKey();
                        // A missing required list makes every property count as required; with
                        // required [id], a property named name counts as optional.
                        boolean required = requiredList == null || requiredList.contains(name);
                        // SAMPLE output keeps only required properties, so optional ones are left
                        // out of samples entirely.
                        if (context.mode == Mode.SAMPLE && !required) {
                            continue;
                        }
                        Object value = entry.getValue();
                        Result result;
                        if (value instanceof Map) {
                            Context cc = context.child((Map) value);
                            // Drives the # versus ## prefix of leaf markers directly under this
                            // property.
                            cc.optional = !required;
                            result = processSchema(cc, prevRefs);
                        } else {
                            result = new Result(value);
                        }
                        // One failing property fails the whole object, discarding the properties
                        // already built.
                        if (result == null) {
                            context.errors.add("object property processing failed: " + value);
                            return null;
                        } else if (result.ref) {                           
                            // A referenced schema becomes an embedded expression, e.g.
                            // #(checks['Pet']) when required or ##(checks['Pet']) when optional.
                            map.put(name, (required ? "#" : "##") + "(" + result.value + ")");
                        } else {
                            map.put(name, result.value);
                        }
                    }
                }
                return new Result(map);
            case "array":
                Object items = context.schema.get("items");
                Result result = null;
                // items may be one schema map or a list, in which case only the first map in the
                // list is used.
                if (items instanceof Map) {
                    Context cc = context.child((Map) items);
                    if (refPath != null) {
                        prevRefs.push(refPath);
                    }
                    result = processSchema(cc, prevRefs);
                    if (refPath != null) {
                        prevRefs.pop();
                    }
                } else if (items instanceof List) {
                    List itemList = (List) items;
                    if (!itemList.isEmpty() && itemList.get(0) instanceof Map) {
                        Context cc = context.child((Map) itemList.get(0));
                        result = processSchema(cc, prevRefs);
                    }
                }
                // Missing or unusable items fail the array and, through it, its callers.
                if (result == null) {
                    context.errors.add("array item processing failed: " + context.schema);
                    return null;
                }
                // An array of a referenced schema becomes an array expression such as #[]
                // checks['Pet'], or ##[] checks['Pet'] when optional.
                if (result.ref) {                          
                    return new Result((context.optional ? "##" : "#") + "[] " + result.value);
                }
                // Otherwise the array is represented by a one-element list holding the item
                // result.
                List<Object> list = new ArrayList(1);
                list.add(result.value);
                return new Result(list);
            // integer and number both map to the Karate number marker, while coerce still tells
            // them apart for samples.
            case "integer":
            case "number":
                return convert(type, context, "number");
            case "string":
                return convert(type, context, "string");
            case "boolean":
                return convert(type, context, "boolean");
            default:
                // Any other type passes its own name as the marker, e.g. type file gives #file.
                return convert(type, context, type);
        }
    }

    /**
     * Builds a plain example value for a request or response body. Unlike processSchema it ignores
     * examples and required lists, follows $ref in every call, merges allOf, and returns fixed
     * values per type; a dangling reference is appended to errorsRef and gives null for that node.
     */
    private Object fromSchema(Map<String, Object> schema, ArrayDeque<String> prevRefs, List<String> errorsRef) {
        if (schema == null) {
            return null;
        }
        String ref = (String) schema.get("$ref");
        String refPath = null;
        if (ref != null) {
            refPath = ref.replace('#', '$').replace('/', '.');
            // Only ancestors are in prevRefs, pushed while descending into properties, items or the
            // members of a schema without a type. A schema Node whose "children" is an array of
            // Node therefore yields {"children":["#ref"]}.
            if (prevRefs.contains(refPath)) {
                return "#ref";
            }
            // The dotted path is looked up with a null default, so a missing target is recorded
            // below instead of being expanded.
            schema = data.get(refPath, null);
            if (schema == null) {
                errorsRef.add("reference not found: " + ref);
                return null;
            }
            // A referenced schema with neither type nor $ref, such as a oneOf wrapper, is expanded
            // with its own ref pushed, so a cycle running through its members is still caught.
            if (schema.get("type") == null && schema.get("$ref") == null) {
                prevRefs.push(refPath);
                Object result = fromSchema(schema, prevRefs, errorsRef);
                prevRefs.pop();
                return result;
            }
        }

        List<Map<String, Object>> oneOfList = (List) schema.get("oneOf");
        if (oneOfList != null && !oneOfList.isEmpty()) { // pick first of the 'oneOf' list
            return fromSchema(oneOfList.get(0), prevRefs, errorsRef);
        }

        List<Map<String, Object>> anyOfList = (List) schema.get("anyOf");
        if (anyOfList != null && !anyOfList.isEmpty()) { // pick first of the 'anyOf' list
            return fromSchema(anyOfList.get(0), prevRefs, errorsRef);
        }

        List<Map<String, Object>> allOfList = (List) schema.get("allOf");
        if (allOfList != null) { // collapse
            // Each member's result is merged key by key into one map, later members overwriting
            // earlier keys; members that give a list or scalar are dropped, and an empty allOf
            // gives an empty map.
            Map<String, Object> allOfResult = new LinkedHashMap();
            for (Map<String, Object> allOfItem : allOfList) {
                Object child = fromSchema(allOfItem, prevRefs, errorsRef);
                if (child instanceof Map) {
                    allOfResult.putAll((Map) child);
                }
            }
            return allOfResult;
        }

        String type = (String) schema.get("type");
        if (type == null) {
            // placeholder for a schema without a type
            return "#unknown";
        }
        switch (type) {
            case "object":
                Map<String, Object> map = new LinkedHashMap();
                Map<String, Object> props = (Map) schema.get("properties");
                if (props != null) {
                    for (Map.Entry<String, Object> entry : props.entrySet()) {
                        String name = entry.getKey();
                        // Pushed and popped around each property so that siblings never see each
                        // other's refs on the stack.
                        if (refPath != null) {
                            prevRefs.push(refPath);
                        }
                        Object child = fromSchema((Map) entry.getValue(), prevRefs, errorsRef);
                        if (refPath != null) {
                            prevRefs.pop();
                        }
                        map.put(name, child);
                    }
                }
                return map;
            case "array":
                Map<String, Object> items = (Map) schema.get("items");
                if (refPath != null) {
                    prevRefs.push(refPath);
                }
                Object child = fromSchema(items, prevRefs, errorsRef);
                if (refPath != null) {
                    prevRefs.pop();
                }
                // An array becomes a one-element list, e.g. an array of integer gives [0].
                List<Object> list = new ArrayList(1);
                list.add(child);
                return list;
            // Leaves get fixed values: integer 0, boolean false, and any other type, number
            // included, its type name as a string.
            case "integer":
                return 0;
            case "boolean":
                return false;
            default: // string, or unknown
                return type;
        }
    }

    /**
     * Returns the example body for the first content type, in the map's iteration order, that
     * starts with application/json and has a schema; gives null when content is null or none
     * qualifies. Each call starts a fresh ref stack.
     */
    private Json fromContent(Map<String, Map<String, Object>> content, List<String> errorsRef) {
        if (content == null) {
            return null;
        }
        for (Map.Entry<String, Map<String, Object>> contentEntry : content.entrySet()) {
            String contentType = contentEntry.getKey(); // e.g. "application/json"
            if (contentType.startsWith("application/json")) {
                Map<String, Object> contentData = contentEntry.getValue();
                if (contentData != null) { // e.g. { schema: { ... } }
                    Map<String, Object> schemaData = (Map) contentData.get("schema");
                    if (schemaData != null) {
                        Object object = fromSchema(schemaData, new ArrayDeque<>(), errorsRef);
                        return Json.of(object);
                    }
                }
            }
        }
        return null;
    }    

    /**
     * Builds a Result for a request or response content map. Any content type containing json
     * qualifies, so application/vnd.api+json counts here though fromContent's startsWith test
     * skips it. When several qualify, the last one processed successfully is returned. The name is
     * the $ref's last segment, else a name key on the content entry, else null for the caller to
     * fill in.
     */
    Result collectPayload(Map<String, Map<String, Object>> payloadContent, Mode mode, List<String> errorsRef) {
        // The lambda cannot assign a local variable, so the chosen result is held in an
        // AtomicReference.
        AtomicReference<Result> resultReference = new AtomicReference<>();
        if (payloadContent != null) {
            payloadContent.forEach((contentType, payloadBody) -> {
                if (contentType.contains("json")) {
                    Map<String, Object> schema = (Map) payloadBody.get("schema");
                    if (schema != null) {
                        String name = null;
                        if (schema.containsKey("$ref")) {
                            String ref = (String) schema.get("$ref");
                            name = ref.substring(ref.lastIndexOf('/') + 1);
                        } else if (payloadBody.containsKey("name")) {
                            name = (String) payloadBody.get("name");
                        }
                        Context context = new Context(mode, schema, errorsRef);
                        Result result = processSchema(context, new ArrayDeque());
                        if (result == null) {
                            errorsRef.add("process schema failed for name: " + name + " - " + schema);
                        } else {
                            result.name = name;
                            resultReference.set(result);
                        }
                    }
                }
            });
        }
        return resultReference.get();
    }

    /**
     * errors is cleared at the start, while the maps are only ever added to or overwritten.
     */
    void init() {

        errors.clear();
        final String title = data.get("info.title", null);

        // E.g. fileName petstore.yaml and title Petstore give the name petstore.yaml - Petstore.
        spec.put("name", fileName + " - " + title);
        spec.put("type", "spec");
        spec.put("label", data.get("info.summary", null));
        spec.put("description", data.get("info.description", null));
        spec.put("children", paths);

        Map<String, Map<String, Object>> schemas = data.get("components.schemas", null);
        if (schemas == null) { // OAS 2 vs OAS 3
            schemas = data.get("definitions");
        }

        // Each schema is processed twice, once for its check and once for its sample, each with a
        // fresh ref stack; both must come before the paths loop so that putIfAbsent there finds
        // the component checks already present.
        if (schemas != null) {
            schemas.forEach((schemaName, schemaData) -> {
                try {
                    Result checkResult = processSchema(new Context(Mode.KARATE, schemaData, errors), new ArrayDeque());
                    checks.put(schemaName, checkResult.value);

                    Result sampleResult = processSchema(new Context(Mode.SAMPLE, schemaData, errors), new ArrayDeque());
                    samples.put(schemaName, sampleResult.value);

                } catch (Exception e) {
                    // A schema that processSchema rejects returns null, so reading its value
                    // throws and lands here; the failure is recorded and the loop continues with
                    // the next schema.
                    String message = "schema processing failed for '" + schemaName + "':" + e.getMessage();
                    errors.add(message);
                }
            });
        }

        // Each path key becomes a node in paths, and each operation under it a method node holding
        // request, response and script data.
        Map<String, Object> specPaths = data.get("paths", null);
        if (specPaths != null) {
            for (Map.Entry<String, Object> pathEntry : specPaths.entrySet()) {
                String path = pathEntry.getKey();
                // HashMap here, so method order within a path node follows no fixed rule.
                Map<String, Object> pathData = new HashMap();
                paths.put(path, pathData);
                pathData.put("type", "path");
                pathData.put("name", path);
                Map<String, Object> pathMethods = new HashMap();
                pathData.put("children", pathMethods);
                Map<String, Object> pathInfo = (Map) pathEntry.getValue();

                // Every key other than summary, description and parameters is treated as an HTTP
                // method, and its value is cast to a map.
                for (Map.Entry<String, Object> opEntry : pathInfo.entrySet()) {
                    String method = opEntry.getKey();
                    if ("summary".equals(method)) {
                        pathData.put("label", opEntry.getValue());
                        continue;
                    } else if ("description".equals(method)) {
                        pathData.put("description", opEntry.getValue());
                        continue;
                    } else if ("parameters".equals(method)) {
                        continue;
                    }
                    // pathId keeps the method in its original case, e.g. /pets#get, and prefixes
                    // payload keys and inline check names.
                    String pathId = path + "#" + method;
                    method = method.toUpperCase();
                    Map<String, Object> methodData = new HashMap();
                    pathMethods.put(method, methodData);
                    methodData.put("name", method);
                    methodData.put("type", "method");
                    Map<String, Object> request = new HashMap();
                    methodData.put("request", request);
                    Map<String, Object> response = new HashMap();
                    methodData.put("response", response);
                    Json requestBody = null;
                    Json responseBody = null;
                    Map<String, Object> opData = (Map) opEntry.getValue();
                    String summary = (String) opData.get("summary");
                    if (summary != null) {
                        request.put("summary", summary);
                    }
                    if (summary == null) { // when summary is null, use description
                        String description = (String) opData.get("description");
                        if (description != null) {
                            request.put("summary", description);
                        }
                    }
                    List<Map<String, Object>> params = (List) opData.get("parameters"); // operation-level parameters
                    if (params == null) { // fall back to path-level parameters
                        params = (List) pathInfo.get("parameters");
                    }
                    List<Map<String, Object>> headerList = new ArrayList();
                    if (params != null) {
                        List<Map<String, Object>> paramList = new ArrayList();
                        List<Map<String, Object>> pathList = new ArrayList();
                        request.put("params", paramList);
                        request.put("paths", pathList);
                        for (Map<String, Object> param : params) {
                            String name = (String) param.get("name"); // eg userId, status
                            String kind = (String) param.get("in"); // query | path | header | body
                            String type = (String) param.get("type");
                            // A parameter without a required field counts as optional.
                            Boolean required = (Boolean) param.get("required");
                            if (required == null) {
                                required = false;
                            }
                            // Query and path parameters record their own type field as the value,
                            // e.g. name status with value string; those not marked required get
                            // disabled true.
                            if ("query".equals(kind)) {
                                Map<String, Object> queryParam = new HashMap();
                                paramList.add(queryParam);
                                queryParam.put("name", name);
                                queryParam.put("value", type);
                                if (!required) {
                                    queryParam.put("disabled", true);
                                }
                            }
                            if ("path".equals(kind)) {
                                Map<String, Object> pathParam = new HashMap();
                                pathList.add(pathParam);
                                pathParam.put("name", name);
                                pathParam.put("value", type);
                                if (!required) {
                                    pathParam.put("disabled", true);
                                }
                            }
                            if ("body".equals(kind) && requestBody == null) { // NOTE: this is from OAS 2, not OAS 3 !
                                // Once a body parameter has produced a body, later body parameters
                                // are skipped by the requestBody check above.
                                Json paramJson = Json.of(param);
                                // Collects the examples of the schema's allOf members; the first
                                // one becomes the body ahead of the generated one.
                                List<Object> examples = paramJson.get("schema.allOf[*].example", null);
                                if (examples != null && !examples.isEmpty()) {
                                    requestBody = Json.of(examples.get(0));
                                }
                                // TODO duplicated code
                                Map<String, Object> schemaData = paramJson.get("schema");
                                if (schemaData != null) {
                                    // The check is stored under pathId plus _request, e.g.
                                    // /pets#post_request; a referenced schema is stored as
                                    // #(checks['Pet']) so it points at the component's check.
                                    Result result = processSchema(new Context(Mode.KARATE, schemaData, errors), new ArrayDeque());
                                    if (result != null) {
                                        if (result.name == null) {
                                            result.name = pathId + "_request";
                                        }
                                        checks.put(result.name, result.ref ? "#(" + result.value + ")" : result.value);
                                        request.put("schemaName", result.name);                                    
                                    }
                                    Object object = fromSchema(schemaData, new ArrayDeque(), errors);
                                    if (object != null) {
                                        // An example found above keeps priority as the body, but
                                        // the generated object is still saved as the payload.
                                        if (requestBody == null) {
                                            requestBody = Json.of(object);
                                        }
                                        payloads.put(pathId + "_request", object);                                    
                                    }
                                }
                            }
                        }
                    }
                    Map<String, Object> requestBodyMap = (Map) opData.get("requestBody");
                    if (requestBodyMap != null) { // OAS 3
                        Map<String, Map<String, Object>> requestBodyContent = (Map) requestBodyMap.get("content");
                        // For a $ref body the name is the schema name, which the component loop
                        // already filled, so putIfAbsent keeps that full check rather than the
                        // bare checks['Pet'] expression; an inline body is stored under pathId
                        // plus _request.
                        Result result = collectPayload(requestBodyContent, Mode.KARATE, errors);
                        if (result != null) {
                            if (result.name == null) { // inline request schema
                                result.name = pathId + "_request";
                            }                        
                            checks.putIfAbsent(result.name, result.value);
                            request.put("schemaName", result.name);
                        }
                        // A body from an OAS 2 body parameter takes priority; otherwise the
                        // content's example is used and saved, even when fromContent returns null.
                        if (requestBody == null) {
                            requestBody = fromContent(requestBodyContent, errors);
                            payloads.put(pathId + "_request", requestBody);
                        }
                    }
                    
                    Map<String, Object> responses = (Map) opData.get("responses");
                    if (responses != null) {
                        for (Map.Entry<String, Object> responseEntry : responses.entrySet()) {
                            String responseCode = responseEntry.getKey();
                            // Only the first response code beginning with 2, in the map's
                            // iteration order, is handled; the break at the end of the loop body
                            // stops the scan there.
                            if (responseCode.charAt(0) != '2') { // 2xx
                                continue;
                            }
                            // A range such as "2XX" has no single status, so no status line is
                            // written for it.
                            if (responseCode.chars().allMatch(Character::isDigit)) {
                                response.put("code", Integer.parseInt(responseCode)); // TODO assumes single '2xx' response
                            }
                            Map<String, Object> responseInfo = (Map) responseEntry.getValue();                           
                            Map<String, Map<String, Object>> responseContent = (Map) responseInfo.get("content");
                            if (responseContent != null) { // OAS 3
                                // OAS 3 response: the example body and the check come from the
                                // same content map, and a component check is again kept by
                                // putIfAbsent.
                                responseBody = fromContent(responseContent, errors);
                                payloads.put(pathId + "_response", responseBody);
                                Result result = collectPayload(responseContent, Mode.KARATE, errors);
                                if (result != null) {                              
                                    if (result.name == null) { // inline response schema
                                        result.name = pathId + "_response";
                                    }                                
                                    checks.putIfAbsent(result.name, result.value);
                                    response.put("schemaName", result.name);
                                }
                            } else {
                                Map<String, Object> examples = (Map) responseInfo.get("examples"); // OAS 2
                                if (examples != null) {
                                    // Each application/json example replaces the previous body;
                                    // one holding a schema key is expanded by fromSchema and saved
                                    // as a payload, otherwise the example itself becomes the body
                                    // without being saved.
                                    for (Map.Entry<String, Object> exampleEntry : examples.entrySet()) {
                                        String contentType = exampleEntry.getKey(); // e.g. "application/json"
                                        if (contentType.startsWith("application/json")) {
                                            Map<String, Object> contentData = (Map) exampleEntry.getValue();
                                            if (contentData != null) {
                                                // TODO duplicated code, see above
                                                Map<String, Object> schemaData = (Map) contentData.get("schema");
                                                if (schemaData != null) {
                                                    Object object = fromSchema(schemaData, new ArrayDeque(), errors);
                                                    responseBody = Json.of(object);
                                                    payloads.put(pathId + "_response", object);
                                                } else { 
                                                    responseBody = Json.of(contentData);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A schema placed directly on the response gets the same check
                                    // and payload handling as a body parameter, under pathId plus
                                    // _response.
                                    Map<String, Object> schemaData = (Map) responseInfo.get("schema"); // edge case
                                    if (schemaData != null) {
                                        Result result = processSchema(new Context(Mode.KARATE, schemaData, errors), new ArrayDeque());
                                        if (result != null) {
                                            if (result.name == null) {
                                                result.name = pathId + "_response";
                                            }
                                            checks.put(result.name, result.ref ? "#(" + result.value + ")" : result.value);
                                            response.put("schemaName", result.name);
                                        }
                                        Object object = fromSchema(schemaData, new ArrayDeque(), errors);
                                        if (object != null) {
                                            responseBody = Json.of(object);
                                            payloads.put(pathId + "_response", object);
                                        }                                        
                                    }                                    
                                }
                            }
                            break;
                        }
                    }
                    // A responseBody key on the operation is read like an OAS 3 content map, but
                    // its body is used only when no 2xx response produced one, and it is not saved
                    // to payloads.
                    Map<String, Object> responseBodyMap = (Map) opData.get("responseBody");
                    if (responseBodyMap != null) {
                        Map<String, Map<String, Object>> responseContent = (Map) responseBodyMap.get("content");
                        Result result = collectPayload(responseContent, Mode.KARATE, errors);
                        if (result != null) {
                            if (result.name == null) {
                                result.name = pathId + "_response";
                            }   
                            checks.putIfAbsent(result.name, result.value);
                            response.put("schemaName", result.name);
                        }
                        if (responseBody == null) {
                            responseBody = fromContent(responseContent, errors);
                        }                      
                    }
                    request.put("method", method.toUpperCase());
                    request.put("path", SpecUtils.subShb(path));
                    if (!headerList.isEmpty()) {
                        request.put("headers", headerList);
                    }
                    if (requestBody != null) {
                        request.put("body", requestBody.value());
                    }
                    // The script input is a copy of request plus the response body and status, so
                    // those extra keys stay out of the request node.
                    Map<String, Object> scriptData = new HashMap(request);
                    if (responseBody != null) {
                        Object responseBodyValue = responseBody.value();
                        response.put("body", responseBodyValue);
                        scriptData.put("response", responseBodyValue);
                        // responseStatus is added only for a numeric code, and only when there is
                        // also a response body.
                        if (response.containsKey("code")) {
                            scriptData.put("responseStatus", response.get("code"));
                        }
                    }
                    // The generated script text is stored on the method node.
                    String script = SpecUtils.toKarateScript(scriptData);
                    methodData.put("script", script);
                }
            }
        }

    }

    /**
     * Emits errors as JavaScript line comments, then one payloads['key'] = ...; statement per
     * entry in key order; null payloads print as null.
     */
    public String generatePayloadsJs() {
        StringBuilder sb = new StringBuilder();
        for (String error : errors) {
            sb.append("// ").append(error).append('\n');
        }      
        payloads.forEach((k, v) -> {
            sb.append("payloads['").append(k).append("'] = ").append(toSortedPayload(v)).append(";\n");
        });
        return sb.toString();
    }    

    /**
     * Emits a JavaScript prelude declaring paths, checks, samples, errors and rules, then the
     * errors as comments, then a summary per path, all checks and all samples, each group in key
     * order. A path summary maps each lower-case method to its request and response schema names,
     * e.g. get to response Pet.
     */
    public String generateSpecJs() {
        StringBuilder sb = new StringBuilder();

        sb.append("const paths = {};\n");
        sb.append("const checks = {};\n");
        sb.append("const samples = {};\n");
        sb.append("let errors = [];\n");
        sb.append("const rules = {};\n");
        sb.append("\n");

        for (String error : errors) {
            sb.append("// ").append(error).append('\n');
        }

        paths.forEach((k, v) -> {
            Map<String, Object> pathData = (Map) v;
            Map<String, Object> children = (Map) pathData.get("children");
            if (children != null) {
                Map<String, Object> pathJs = new LinkedHashMap();
                children.forEach((ck, cv) -> {
                    String method = ck.toLowerCase();
                    Map<String, Object> methodJs = new LinkedHashMap();
                    pathJs.put(method, methodJs);
                    Map<String, Object> methodData = (Map) cv;
                    Map<String, Object> requestData = (Map) methodData.get("request");
                    if (requestData != null) {
                        String schemaName = (String) requestData.get("schemaName");
                        if (schemaName != null) {
                            methodJs.put("request", schemaName);
                        }
                    }
                    Map<String, Object> responseData = (Map) methodData.get("response");
                    if (responseData != null) {
                        String schemaName = (String) responseData.get("schemaName");
                        if (schemaName != null) {
                            methodJs.put("response", schemaName);
                        }                      
                    }
                });
                sb.append("paths['").append(k).append("'] = ").append(toPayload(pathJs)).append(";\n");
            }
        });
        sb.append("\n");

        // Check strings such as #string are quoted by toPayload, while map checks are written as
        // JSON.
        checks.forEach((k, v) -> {
            sb.append("checks['").append(k).append("'] = ").append(toPayload(v)).append(";\n");
        });
        sb.append("\n");

        samples.forEach((k, v) -> {
            sb.append("samples['").append(k).append("'] = ").append(toPayload(v)).append(";\n");
        });

        return sb.toString();
    }

    /**
     * Serialises a value as a JavaScript literal: null as null, strings escaped and quoted, Json
     * values as their JSON text or as quoted text, and anything else through Json.of.
     */
    private static String toPayload(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof String) {
            return "\"" + Json.escapeValue((String) o) + "\""; // add quotes
        }
        if (o instanceof Json) {
            Json json = (Json) o;
            if (json.isJson()) {
                return json.toString();
            } else {
                return "\"" + Json.escapeValue(json.toString()) + "\""; // add quotes
            }
        }
        // for all other cases, use Json
        return Json.of(o).toString();    
    }
    
    /**
     * Same cases as toPayload, but JSON text, including maps and lists serialised with
     * json-smart's JSONValue, is passed through JsonUtils.reformat with the flags shown.
     */
    private static String toSortedPayload(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof String) {
            return "\"" + Json.escapeValue((String) o) + "\"";
        }
        if (o instanceof Json) {
            Json json = (Json) o;
            if (json.isJson()) {
                return JsonUtils.reformat(json.toString(), false, true, true);
            } else {
                return "\"" + Json.escapeValue(json.toString()) + "\"";
            }
        }
        String json = JSONValue.toJSONString(o);
        return JsonUtils.reformat(json, false, true, true);        
    }    

}

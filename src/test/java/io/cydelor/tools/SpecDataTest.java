/*
 * Feeds OpenAPI 2 and 3 documents, parsed from JSON, into SpecData and checks what it derives for
 * each schema and operation. It derives Karate fuzzy checks, sample values, request and response
 * payloads, per-method scripts, and generated JavaScript for paths, checks, samples and payloads.
 * The cases cover refs, oneOf and allOf, arrays, required fields, examples, self-reference, status
 * ranges, specs with no paths, and the SpecUtils script, URI-pattern and split helpers.
 */
package io.cydelor.tools;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpecDataTest {

    static String json(Object o) {
        return Json.of(o).toString();
    }

    /**
     * Operations sit under the path entry's "children" map, keyed by the upper-case method name.
     */
    static Map<String, Object> method(SpecData spec, String path, String method) {
        Map<String, Object> pathData = (Map) spec.paths.get(path);
        return (Map) ((Map) pathData.get("children")).get(method);
    }

    @Test
    void openApi3RefsCombosArraysOptionalFieldsAndExamples() {
        SpecData spec = new SpecData(Json.of("""
                {"info": {"title": "T"},
                 "paths": {"/pets/{id}": {"put": {"summary": "Put",
                   "requestBody": {"content": {"application/json": {"schema": {"$ref": "#/components/schemas/Pet"}}}},
                   "responses": {"default": {}, "200": {"content": {"application/json":
                     {"schema": {"type": "array", "items": {"$ref": "#/components/schemas/Pet"}}}}}}}}},
                 "components": {"schemas": {
                   "Pet": {"type": "object", "required": ["id", "kind", "owner"], "properties": {
                     "id": {"type": "integer", "example": "42"}, "name": {"type": "string"},
                     "kind": {"oneOf": [{"type": "string", "enum": ["cat"]}, {"type": "integer"}]},
                     "tags": {"type": "array", "items": {"type": "string"}},
                     "owner": {"$ref": "#/components/schemas/Owner"}}},
                   "Owner": {"allOf": [{"type": "object", "properties": {"a": {"type": "string"}}},
                                       {"type": "object", "properties": {"b": {"type": "boolean"}}}]},
                   "Node": {"type": "object", "properties": {"children": {"type": "array", "items": {"$ref": "#/components/schemas/Node"}}}}}}}
                """), "pets.json");
        // Required fields get "#" and the optional name gets "##". The oneOf kind takes its first
        // branch, string, and owner points to Owner's checks.
        assertEquals("{\"id\":\"#number\",\"name\":\"##string\",\"kind\":\"#string\",\"tags\":[\"#string\"],\"owner\":\"#(checks['Owner'])\"}", json(spec.checks.get("Pet")));
        // For allOf the checks keep only the first part's property a, while the payload at 559
        // merges a and b.
        assertEquals("{\"a\":\"#string\"}", json(spec.checks.get("Owner")));
        // A self-referencing array becomes "#[]" plus a lookup of its own checks, so the recursion
        // goes no further.
        assertEquals("{\"children\":\"#[] checks['Node']\"}", json(spec.checks.get("Node")));
        // The response check comes from the 200 response rather than default, and its array of Pet
        // refs becomes "#[] checks['Pet']".
        assertEquals("#[] checks['Pet']", spec.checks.get("/pets/{id}#put_response"));
        // Samples keep only the required fields. The string example "42" becomes the number 42,
        // kind takes the enum's first value "cat", and Owner's string a becomes "".
        assertEquals("{\"id\":42,\"kind\":\"cat\",\"owner\":{\"a\":\"\"}}", json(spec.samples.get("Pet")));
        // Recursion expands one level, then stops at the "#ref:Node" placeholder.
        assertEquals("{\"children\":[{\"children\":[\"#ref:Node\"]}]}", json(spec.samples.get("Node")));
        // Payloads include every property with a type default: 0, "string", false, and one-item
        // arrays.
        String pet = "{\"id\":0,\"name\":\"string\",\"kind\":\"string\",\"tags\":[\"string\"],\"owner\":{\"a\":\"string\",\"b\":false}}";
        assertEquals(pet, spec.payloads.get("/pets/{id}#put_request").toString());
        assertEquals("[" + pet + "]", spec.payloads.get("/pets/{id}#put_response").toString());
        Map<String, Object> put = method(spec, "/pets/{id}", "PUT");
        assertEquals("Pet", ((Map) put.get("request")).get("schemaName"));
        // The summary becomes a comment line, {id} turns into string concatenation, the method is
        // lower-cased, and status 200 is taken from the chosen response.
        assertEquals("\n# Put\n* path '/pets/' + id\n* request " + pet + "\n* method put\n* status 200\n* match response == [" + pet + "]\n", put.get("script"));
        // Each method maps to its request schema name and its response check key.
        assertTrue(spec.generateSpecJs().contains("paths['/pets/{id}'] = {\"put\":{\"request\":\"Pet\",\"response\":\"/pets/{id}#put_response\"}};\n"));
    }

    @Test
    void openApi2DefinitionsBodyParametersAndExamples() {
        SpecData spec = new SpecData(Json.of("""
                {"swagger": "2.0", "info": {"title": "S"},
                 "paths": {"/orders": {"parameters": [{"name": "q", "in": "query", "type": "string", "required": true}],
                   "post": {"description": "Place", "parameters": [{"name": "body", "in": "body", "schema": {"$ref": "#/definitions/Order"}}],
                     "responses": {"200": {"examples": {"application/json": {"id": 1}}}}},
                   "get": {"responses": {"200": {"schema": {"$ref": "#/definitions/Order"}}}}}},
                 "definitions": {"Order": {"type": "object", "properties": {"id": {"type": "integer"}}}}}
                """), "orders.json");
        assertEquals("{\"id\":\"#number\"}", json(spec.checks.get("Order")));
        assertEquals("#(checks['Order'])", spec.checks.get("/orders#post_request"));
        assertEquals("#(checks['Order'])", spec.checks.get("/orders#get_response"));
        // The description becomes the comment line, and the response example {"id": 1} is matched
        // instead of a schema sample.
        assertEquals("\n# Place\n* path '/orders'\n* request {\"id\":0}\n* method post\n* status 200\n* match response == {\"id\":1}\n",
                method(spec, "/orders", "POST").get("script"));
        // The path-level required query parameter q gets a "string" sample in the GET script,
        // while the POST script above has no param line.
        assertEquals("\n* path '/orders'\n* param q = 'string'\n* method get\n* status 200\n* match response == {\"id\":0}\n",
                method(spec, "/orders", "GET").get("script"));
        // Object keys are written unquoted, with get_response listed before post_request.
        assertEquals("payloads['/orders#get_response'] = {id:0};\npayloads['/orders#post_request'] = {id:0};\n", spec.generatePayloadsJs());
    }

    @Test
    void selfReferringComboRangeCodeAndAdjacentPlaceholders() {
        SpecData spec = new SpecData(Json.of("""
                {"openapi": "3.0.0", "info": {"title": "Loop"},
                 "paths": {"/items/{a}{b}": {"post": {
                   "requestBody": {"content": {"application/json": {"schema": {"$ref": "#/components/schemas/Node"}}}},
                   "responses": {"2XX": {"content": {"application/json": {"schema": {"$ref": "#/components/schemas/Node"}}}}}}}},
                 "components": {"schemas": {
                   "Node": {"oneOf": [{"type": "object", "properties": {"next": {"$ref": "#/components/schemas/Node"}}}]}}}}
                """), "loop.json");
        // A single-branch oneOf that refers to itself nests once before the placeholder.
        assertEquals("{\"next\":{\"next\":\"#ref:Node\"}}", json(spec.samples.get("Node")));
        // Adjacent placeholders become "'/items/' + a + b". With only a 2XX response code there is
        // no status line, and the recursive bodies shrink to {"next":"#ref"}.
        assertEquals("\n* path '/items/' + a + b\n* request {\"next\":\"#ref\"}\n* method post\n* match response == {\"next\":\"#ref\"}\n",
                method(spec, "/items/{a}{b}", "POST").get("script"));
        // With no method given, get is used; a blank body stays a quoted " " and an empty response
        // is matched as "".
        assertEquals("\n* url 'http://h'\n* request \" \"\n* method get\n* match response == \"\"\n",
                SpecUtils.toKarateScript(Map.of("url", "http://h", "body", " ", "response", "")));
    }

    @Test
    void specWithNoPathsKeepsItsSchemasAndErrors() {
        SpecData spec = new SpecData(Json.of("{\"info\": {\"title\": \"E\"}, \"definitions\": {\"A\": {\"type\": \"string\"}, \"B\": {\"description\": \"x\"}}}"), "e.json");
        // A spec without paths still yields a name, schema checks and samples, but an empty paths
        // object and no payloads.
        assertTrue(spec.paths.isEmpty());
        assertEquals("e.json - E", spec.getSpecData().get("name"));
        String js = spec.generateSpecJs();
        assertTrue(js.startsWith("const paths = {};\n"));
        // Schema B has no type, so a comment records the failure instead of checks or samples for
        // it.
        assertTrue(js.contains("// schema processing failed, no type: {description=x}\n"));
        assertTrue(js.contains("checks['A'] = \"#string\";\n"));
        assertTrue(js.contains("samples['A'] = \"\";\n"));
        assertTrue(spec.payloads.isEmpty());
    }

    @Test
    void specUtilsScriptsAndPatterns() {
        String script = SpecUtils.toKarateScript(Map.of("url", "http://h/${v}", "path", "/a/${id}",
                "headers", List.of(Map.of("name", "X", "value", "a\"b"), Map.of("name", "Y", "value", "y", "disabled", true)),
                "params", List.of(Map.of("name", "p", "value", "1")), "body", " [1, 2]", "response", "ok"));
        // ${v} becomes concatenation and the header quote is escaped. The disabled header Y is
        // omitted, the body " [1, 2]" is compacted to [1,2], and "ok" is matched as a string.
        assertEquals("\n* url 'http://h/' + v\n* path '/a/' + id\n* header X = 'a\\\"b'\n* param p = '1'\n* request [1,2]\n* method get\n* match response == \"ok\"\n", script);
        // The {id} value is taken from the path with the query string ignored; a path missing that
        // segment gives null.
        assertEquals(Map.of("id", "42"), SpecUtils.parseUriPattern("/users/{id}", "/users/42?x=1"));
        assertNull(SpecUtils.parseUriPattern("/users/{id}", "/users"));
        // The input is a\,b,,c: the escaped comma stays inside "a,b" without its backslash, and
        // with this flag set the empty piece between the commas is dropped.
        assertEquals(List.of("a,b", "c"), SpecUtils.split("a\\,b,,c", ',', true));
    }

}

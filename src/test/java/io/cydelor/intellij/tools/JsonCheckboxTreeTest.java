/*
 * Checks that JSON rebuilt from a checkbox tree keeps only the checked nodes. Checking a deep node
 * brings back the objects and arrays on its path.
 */
package io.cydelor.intellij.tools;

import com.intellij.ui.CheckedTreeNode;

import io.cydelor.tools.Json;

import java.util.Collections;

import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class JsonCheckboxTreeTest {

    /**
     * Unchecks the node and then every descendant.
     */
    static void uncheck(TreeNode node) {
        ((CheckedTreeNode) node).setChecked(false);
        Collections.list(node.children()).forEach(JsonCheckboxTreeTest::uncheck);
    }

    /**
     * Returns the first direct child with the given key, or throws NoSuchElementException if there
     * is none.
     */
    static JsonNode child(JsonNode node, String key) {
        return (JsonNode) Collections.list(node.children()).stream().filter(c -> key.equals(((JsonNode) c).key)).findFirst().orElseThrow();
    }

    @Test
    void buildsTheCheckedParts() {
        JsonNode root = JsonCheckboxTree.getRoot(Json.of("{\"a\": 1, \"b\": {\"c\": 2, \"d\": 3}, \"l\": [{\"x\": 1, \"y\": [2]}, {\"x\": 5}]}"));
        // As built, the rebuilt array keeps only its first element, so {"x": 5} is absent.
        assertEquals("{\"a\":1,\"b\":{\"c\":2,\"d\":3},\"l\":[{\"x\":1,\"y\":[2]}]}", Json.of(JsonCheckboxTree.buildJson(root)).toString());
        uncheck(root);
        // With nothing checked there is no JSON at all, not an empty object.
        assertNull(JsonCheckboxTree.buildJson(root));
        child(child(root, "b"), "c").setChecked(true);
        child(child(root, "l"), "y").setChecked(true);
        // Checking c and y alone keeps b and l and the array's first object as their containers.
        assertEquals("{\"b\":{\"c\":2},\"l\":[{\"y\":[2]}]}", Json.of(JsonCheckboxTree.buildJson(root)).toString());
    }

}

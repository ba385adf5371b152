/*
 * Checkbox tree node for `JsonCheckboxTree` that carries its own parent link, key and raw value,
 * plus the array-element children that `buildJson` reads.
 */
package io.cydelor.intellij.tools;

import com.intellij.ui.CheckedTreeNode;

import java.util.ArrayList;
import java.util.List;

public class JsonNode extends CheckedTreeNode {

    /**
     * Kept separately from the Swing tree's own parent link.
     */
    final JsonNode parent;
    final String key;
    final Object value;
    /**
     * Filled only when this node represents an array; it holds the keyed children of the array's
     * first element.
     */
    final List<JsonNode> arrayElements = new ArrayList();

    public JsonNode(JsonNode parent, String key, Object value, String display) {
        // List values get a "[] " label prefix; all other values show `display` unchanged.
        super(value instanceof List ? "[] " + display : display);
        this.key = key;
        this.parent = parent;
        this.value = value;
    }

}

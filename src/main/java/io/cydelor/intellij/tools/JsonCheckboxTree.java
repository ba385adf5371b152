/*
 * Lets the user check parts of a JSON value and rebuilds JSON from only the checked parts.
 * `getRoot` turns a `Json` into a `JsonNode` tree, and `buildJson` walks that tree back into maps
 * and lists. Arrays are represented only by their first element. That element's keys become
 * children of the array node and are also recorded in its `arrayElements`. On rebuild, each array
 * becomes a single-element list for every level of nesting.
 */
package io.cydelor.intellij.tools;

import com.intellij.ui.CheckboxTree;
import com.intellij.ui.CheckedTreeNode;
import com.intellij.ui.ColoredTreeCellRenderer;
import com.intellij.ui.SimpleTextAttributes;

import io.cydelor.tools.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;

public class JsonCheckboxTree extends CheckboxTree {

    public JsonCheckboxTree(CheckedTreeNode root) {
        // The renderer is a static field, so it is initialized when the class loads, before any
        // constructor can pass it to super.
        super(cellRenderer, root);
    }

    static final CheckboxTreeCellRenderer cellRenderer = new CheckboxTreeCellRenderer() {
        @Override
        public void customizeRenderer(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            if (value instanceof CheckedTreeNode node) {
                Object o = node.getUserObject();
                ColoredTreeCellRenderer textRenderer = getTextRenderer();
                // The label is the node's user object as text, which `JsonNode` already prefixes
                // with "[] " for list values.
                textRenderer.append(o + "", SimpleTextAttributes.REGULAR_ATTRIBUTES);
            }
        }
    };

    static JsonNode getRoot(Json json) {
        // The root has no parent and no key; for an array root its label becomes "[] ".
        JsonNode root = new JsonNode(null, null, json.value(), "");
        if (json.isJson()) {
            buildNodes(root, json.value(), json.isArray());
        }
        return root;
    }

    /**
     * `array` tells the map branch to record each child in `parent.arrayElements`. Only the first
     * element of a list is inspected, e.g. [{a:1},{b:2}] produces the single child "a". An empty
     * list or map only appends "[]" or "{}" to the parent's label.
     */
    static void buildNodes(JsonNode parent, Object value, boolean array) {
        if (value instanceof List<?> list) {
            if (list.isEmpty()) {
                parent.setUserObject(parent.getUserObject() + " []");
            } else {
                buildNodes(parent, list.get(0), true); // recurse
            }
        } else if (value instanceof Map<?, ?> map) {
            if (map.isEmpty()) {
                parent.setUserObject(parent.getUserObject() + " {}");
            } else {
                map.forEach((k, v) -> {
                    JsonNode childNode = new JsonNode(parent, (String) k, v, (String) k);
                    parent.add(childNode);
                    if (array) {
                        parent.arrayElements.add(childNode);
                    }
                    buildNodes(childNode, v, false);
                });
            }
        } else if (parent.key != null) {
            parent.setUserObject(parent.key + ": " + value); // promote to leaf
        } else {
            parent.add(new JsonNode(parent, null, value, value + "")); // base case: leaf
        }
    }

    /**
     * There are three cases: a node with array elements becomes wrapped list(s) of a map, a map
     * value becomes a map of its non-null children, and any other node gives its value when
     * checked. Null means nothing under the node is selected.
     */
    static Object buildJson(JsonNode node) {       
        if (!node.arrayElements.isEmpty()) {
            Map<String, Object> map = new LinkedHashMap();
            for (JsonNode child : node.arrayElements) {
                Object result = buildJson(child);
                // at this point, child will have a key
                if (result != null) {
                    if (child.key != null) {
                        map.put(child.key, result);
                    } else {
                        System.out.println("wtf");
                    }
                } 
            }
            // A checked array node with no selected children still yields empty wrapped lists.
            if (map.isEmpty() && !node.isChecked()) {
                return null;
            }
            // One list per nesting level of the array value, so [[{a:1}]] keeps both.
            Object result = map;
            for (Object value = node.value; value instanceof List<?> list; value = list.get(0)) {
                List<Object> wrapped = new ArrayList();
                wrapped.add(result);
                result = wrapped;
            }
            return result;
        }        
        // Children are visited in tree order, which `LinkedHashMap` preserves; unchecked leaves
        // return null and are left out.
        if (node.value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap();
            Iterator<TreeNode> iterator = node.children().asIterator();
            while (iterator.hasNext()) {
                TreeNode treeNode = iterator.next();
                if (treeNode instanceof JsonNode child) {
                    Object result = buildJson(child);
                    if (result != null) {
                        // at this point, child will have a key
                        map.put(child.key, result);
                    }
                }
            }
            // A checked empty object gives {}, while an unchecked one is dropped.
            if (map.isEmpty() && !node.isChecked()) {
                return null;
            }
            return map;            
        }
        // The scalar-array case above lands here: a checked "tags" node returns the whole list
        // ["x","y"].
        if (node.isChecked()) {
            return node.value;
        } else {
            return null;
        }
    }

}

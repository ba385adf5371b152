/*
 * Shows a `Json` value as a checkbox tree table built from `JsonCheckedTreeNode`s, with a tree
 * column and a second column that repeats each node's label. Unlike the first-element view in
 * `JsonCheckboxTree`, `recurse` visits every list element. The type codes passed along are 1 for a
 * map and 2 for a list.
 */
package io.cydelor.intellij.tools;

import com.intellij.ui.CheckboxTree;
import com.intellij.ui.CheckboxTreeTable;
import com.intellij.ui.CheckedTreeNode;
import com.intellij.ui.treeStructure.treetable.TreeColumnInfo;
import com.intellij.util.ui.ColumnInfo;

import io.cydelor.tools.Json;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class JsonCheckboxTreeTable extends CheckboxTreeTable {

    /**
     * Tree column with an empty header.
     */
    private static final ColumnInfo<?, ?> ROOT_COLUMN = new TreeColumnInfo("");

    /**
     * Text column showing the user object, or "" when it is null.
     */
    private static final ColumnInfo<CheckedTreeNode, String> ROOT_TYPE_COLUMN = new ColumnInfo<>("") {
        @Override
        @Nullable
        public String valueOf(CheckedTreeNode node) {
            Object o = node.getUserObject();
            return o == null ? "" : o.toString();
        }
    };

    public JsonCheckboxTreeTable(Json json) {
        super(getRoot(json), new CheckboxTree.CheckboxTreeCellRenderer() {}, new ColumnInfo[] {ROOT_COLUMN, ROOT_TYPE_COLUMN});
    }

    static CheckedTreeNode getRoot(Json json) {
        CheckedTreeNode root = new CheckedTreeNode(json.value());
        if (json.isJson()) {
            // The root container's type: 2 for an array, 1 for an object.
            recurse(json.isArray() ? 2: 1, root, json.value());
        }
        return root;
    }

    /**
     * `type` is the type of the container being walked; it is applied to scalar list elements.
     * Those nodes have a null key, so their label comes from the key and not from the element
     * value.
     */
    static void recurse(int type, CheckedTreeNode parent, Object o) {
        if (o instanceof List<?> list) {
            for (Object child : list) {
                // A nested list or map directly inside a list gets no node of its own; its
                // contents attach to `parent`, e.g. [[1],[2]] gives two nodes under the root.
                if (child instanceof List) {
                    recurse(2, parent, child); 
                } else if (child instanceof Map) {
                    recurse(1, parent, child); 
                } else {
                    CheckedTreeNode entry = new JsonCheckedTreeNode(type, null, child);
                    parent.add(entry);                                
                }
            }
            // An empty list gets a type 2 marker child labelled "[] ".
            if (list.isEmpty()) {
                parent.add(new JsonCheckedTreeNode(2, "", list));
            }
        } else if (o instanceof Map<?, ?> map) {
            map.forEach((k, v) -> {
                if (v instanceof List) {
                    CheckedTreeNode entry = new JsonCheckedTreeNode(2, (String) k, v);
                    parent.add(entry);
                    recurse(2, entry, v); 
                } else if (v instanceof Map) {
                    CheckedTreeNode entry = new JsonCheckedTreeNode(1, (String) k, v);
                    parent.add(entry);
                    recurse(1, entry, v); 
                } else {
                    // Map scalars use the two-argument constructor, which gives type 0 and the
                    // label "key: value".
                    CheckedTreeNode entry = new JsonCheckedTreeNode((String) k, v);
                    parent.add(entry);                    
                }
            });
            if (map.isEmpty()) {
                // An empty map gets a type 1 marker child labelled "{}".
                parent.add(new JsonCheckedTreeNode(1, "{}", map));
            }
        }
    }

}

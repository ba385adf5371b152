/*
 * Checkbox tree node that holds a JSON key, a value and a container type code; the visible label
 * is fixed when the node is constructed.
 */
package io.cydelor.intellij.tools;

import com.intellij.ui.CheckedTreeNode;

public class JsonCheckedTreeNode extends CheckedTreeNode {

    final int type; // 0 unknown, 1 map, 2 list
    final String key;
    final Object value;

    public JsonCheckedTreeNode(String key, Object value) {
        super(key + ": " + value);
        this.type = 0;
        this.key = key;
        this.value = value;
    }

    public JsonCheckedTreeNode(int type, String key, Object value) {
        // Type 1 shows the key alone; any other type adds "[] ", e.g. (2, "items", …) gives "[]
        // items".
        super((type == 1 ? "" : "[] ") + key);
        this.type = type;
        this.key = key;
        this.value = value;
    }

}

/*
 * Exposes nested maps as a read-only Swing tree model. Each node is a map, and its children are
 * the values of its children map in that map's iteration order. A node with no children entry is a
 * leaf. A filter string narrows the direct children of spec nodes by name. No listeners are kept,
 * so the tree gets no event when the filter changes.
 */
package io.cydelor.intellij.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SpecTreeModel implements TreeModel {

    public final Map<String, Object> data;
    /**
     * Checked against lowercased names, so only a lowercase filter can match case-insensitively;
     * null turns filtering off.
     */
    private String filter;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public SpecTreeModel(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Root with an empty name and no children key, so it is a leaf and nothing shows below it.
     */
    public SpecTreeModel() {
        data = new HashMap<>();
        data.put("name", "");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> getChildren(Object parent) {
        if (parent == null) {
            return null;
        }
        Map<String, Object> map = (Map) parent;
        Map<String, Object> children = (Map) map.get("children");
        // the filter only applies to the direct children of a spec node, matched by name
        if (filter != null && "spec".equals(map.get("type"))) {
            // LinkedHashMap keeps the original child order, so positions from getChild and
            // getIndexOfChild still agree.
            Map<String, Object> filtered = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                if (entry.getValue() instanceof Map) {
                    Map<String, Object> childMap = (Map) entry.getValue();
                    String name = (String) childMap.get("name");
                    // Example: filter "login" keeps a child named "User Login", whose lowercase
                    // form contains it; children with no name, or that are not maps, are dropped.
                    if (name != null && name.toLowerCase().contains(filter)) {
                        filtered.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            return filtered;
        }
        return children;
    }

    @Override
    public Object getRoot() {
        return data;
    }

    @Override
    public Object getChild(Object parent, int index) {
        Map<String, Object> children = getChildren(parent);
        if (children == null) {
            return null;
        }
        // Children are copied to a list on each call to index them by position; index must be
        // below getChildCount under the same filter.
        return new ArrayList(children.values()).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        Map<String, Object> children = getChildren(parent);
        if (children == null) {
            return 0;
        }
        return children.size();
    }

    @Override
    public boolean isLeaf(Object node) {
        Map<String, Object> children = getChildren(node);
        // Leaf status only depends on a missing children entry, so a spec whose filter matches
        // nothing still shows as an empty folder.
        return children == null;
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        // No modifications supported
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        Map<String, Object> children = getChildren(parent);
        List<Object> list = new ArrayList(children.values());
        // Gives -1 when the child is not among the current, possibly filtered, children; indexOf
        // uses equals, so of two equal maps the first position is returned.
        return list.indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        // No listeners
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        // No listeners
    }

}

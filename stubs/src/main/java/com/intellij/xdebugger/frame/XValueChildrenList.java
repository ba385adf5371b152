// Stand-in for the IntelliJ Platform's XValueChildrenList: named values and top groups.
package com.intellij.xdebugger.frame;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Fills only through add(XNamedValue) and addTopGroup, unlike the platform's list, which also
 * takes a name with any XValue, and bottom groups.
 */
public class XValueChildrenList {
    public static final XValueChildrenList EMPTY = new XValueChildrenList();

    private final List<String> names = new ArrayList<>();
    private final List<XValue> values = new ArrayList<>();
    private final List<XValueGroup> topGroups = new ArrayList<>();

    public void add(@NotNull XNamedValue value) {
        names.add(value.getName());
        values.add(value);
    }

    public void addTopGroup(@NotNull XValueGroup group) {
        topGroups.add(group);
    }

    public int size() {
        return values.size();
    }

    public String getName(int i) {
        return names.get(i);
    }

    public XValue getValue(int i) {
        return values.get(i);
    }

    public List<XValueGroup> getTopGroups() {
        return topGroups;
    }
}

// Stand-in for the IntelliJ Platform's ColumnInfo: a named column and the value it shows for an item.
package com.intellij.util.ui;

public abstract class ColumnInfo<Item, Aspect> {
    private final String name;

    public ColumnInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Aspect valueOf(Item item);
}

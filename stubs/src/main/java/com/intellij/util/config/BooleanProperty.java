// Stand-in for the IntelliJ Platform's BooleanProperty: a named flag with a default.
package com.intellij.util.config;

public class BooleanProperty {
    private final String name;
    private final boolean defaultValue;

    public BooleanProperty(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}

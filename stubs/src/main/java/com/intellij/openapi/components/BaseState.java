// Stand-in for the IntelliJ Platform's BaseState: options kept as named stored properties.
package com.intellij.openapi.components;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseState {
    private final Map<String, StoredProperty<?>> properties = new LinkedHashMap<>();

    protected StoredProperty<String> string(String defaultValue) {
        return new StoredProperty<>(defaultValue);
    }

    protected <T> StoredProperty<T> property(T defaultValue) {
        return new StoredProperty<>(defaultValue);
    }

    void register(String name, StoredProperty<?> property) {
        properties.put(name, property);
    }

    /**
     * The stored properties that have a value, by name, as a saved configuration would hold them.
     */
    public Map<String, Object> getStoredValues() {
        Map<String, Object> values = new LinkedHashMap<>();
        properties.forEach((name, property) -> {
            if (property.getValue(this) != null) {
                values.put(name, property.getValue(this));
            }
        });
        return values;
    }
}

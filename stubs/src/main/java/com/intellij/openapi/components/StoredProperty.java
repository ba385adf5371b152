// Stand-in for the IntelliJ Platform's StoredProperty: one named value of a BaseState.
package com.intellij.openapi.components;

public class StoredProperty<T> {
    private T value;

    StoredProperty(T defaultValue) {
        this.value = defaultValue;
    }

    public StoredProperty<T> provideDelegate(BaseState thisRef, String name) {
        thisRef.register(name, this);
        return this;
    }

    public T getValue(BaseState thisRef) {
        return value;
    }

    public void setValue(BaseState thisRef, T value) {
        this.value = value;
    }
}

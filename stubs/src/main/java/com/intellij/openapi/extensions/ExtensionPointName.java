// Stand-in for the IntelliJ Platform's ExtensionPointName: the extensions registered under one name.
package com.intellij.openapi.extensions;

import com.intellij.ide.plugins.PluginManagerCore;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class ExtensionPointName<T> {
    private final String name;

    public ExtensionPointName(String name) {
        this.name = name;
    }

    public static <T> ExtensionPointName<T> create(String name) {
        return new ExtensionPointName<>(name);
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public List<T> getExtensionList() {
        List<T> list = new ArrayList<>();
        for (Element e : PluginManagerCore.getExtensions(name)) {
            list.add((T) PluginManagerCore.getInstance(e));
        }
        return list;
    }
}

// Stand-in for the IntelliJ Platform's LanguageExtension: extensions registered with a language attribute.
package com.intellij.lang;

import com.intellij.ide.plugins.PluginManagerCore;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class LanguageExtension<T> {
    private final String name;

    public LanguageExtension(String name) {
        this.name = name;
    }

    /**
     * Unlike the platform, this neither caches results nor falls back to a base language.
     */
    public T forLanguage(Language language) {
        List<T> list = allForLanguage(language);
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    public List<T> allForLanguage(Language language) {
        List<T> list = new ArrayList<>();
        for (Element e : PluginManagerCore.getExtensions(name)) {
            String id = e.getAttribute("language");
            if (id.isEmpty() || id.equals(language.getID())) {
                list.add((T) PluginManagerCore.getInstance(e));
            }
        }
        return list;
    }
}

// Stand-in for the IntelliJ Platform's TextAttributesKey: a named colour key with a fallback key.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TextAttributesKey {
    private static final Map<String, TextAttributesKey> KEYS = new ConcurrentHashMap<>();

    private final String externalName;
    private final TextAttributesKey fallbackAttributeKey;
    private final TextAttributes defaultAttributes = new TextAttributes();

    private TextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
        this.externalName = externalName;
        this.fallbackAttributeKey = fallbackAttributeKey;
    }

    public static TextAttributesKey createTextAttributesKey(String externalName) {
        return createTextAttributesKey(externalName, null);
    }

    public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
        return KEYS.computeIfAbsent(externalName, name -> new TextAttributesKey(name, fallbackAttributeKey));
    }

    public String getExternalName() {
        return externalName;
    }

    public TextAttributesKey getFallbackAttributeKey() {
        return fallbackAttributeKey;
    }

    /**
     * Gives the key's own empty TextAttributes; the platform fills defaults from the colour
     * scheme.
     */
    public TextAttributes getDefaultAttributes() {
        return defaultAttributes;
    }

    @Override
    public String toString() {
        return externalName;
    }
}

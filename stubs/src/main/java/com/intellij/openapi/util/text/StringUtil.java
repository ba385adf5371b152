// Stand-in for the IntelliJ Platform's StringUtil.
package com.intellij.openapi.util.text;

import org.jetbrains.annotations.NotNull;

public final class StringUtil {
    private StringUtil() {
    }

    public static int indexOfAny(@NotNull String s, @NotNull String chars) {
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    public static @NotNull String trimStart(@NotNull String s, @NotNull String prefix) {
        return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
    }

    public static String defaultIfEmpty(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}

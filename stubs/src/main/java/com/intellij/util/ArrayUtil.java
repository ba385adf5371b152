// Stand-in for the IntelliJ Platform's ArrayUtil.
package com.intellij.util;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static <T> T @NotNull [] append(T @NotNull [] array, T element) {
        T[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = element;
        return result;
    }
}

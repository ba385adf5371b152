// Stand-in for the IntelliJ Platform's CharArrayUtil.
package com.intellij.util.text;

import org.jetbrains.annotations.NotNull;

public class CharArrayUtil {
    /**
     * The first offset from the given one whose character is not among the chars.
     */
    public static int shiftForward(@NotNull CharSequence buffer, int offset, @NotNull String chars) {
        while (offset < buffer.length() && chars.indexOf(buffer.charAt(offset)) >= 0) {
            offset++;
        }
        return offset;
    }
}

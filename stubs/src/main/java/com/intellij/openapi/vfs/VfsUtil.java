// Stand-in for the IntelliJ Platform's VfsUtil.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class VfsUtil extends VfsUtilCore {
    /**
     * Always writes UTF-8 bytes here, while the platform encodes with the file's own charset.
     */
    public static void saveText(VirtualFile file, String text) throws IOException {
        file.setBinaryContent(text.getBytes(StandardCharsets.UTF_8));
    }
}

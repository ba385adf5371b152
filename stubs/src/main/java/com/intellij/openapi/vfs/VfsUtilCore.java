// Stand-in for the IntelliJ Platform's VfsUtilCore.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class VfsUtilCore {
    public static VirtualFile findRelativeFile(String uri, VirtualFile base) {
        if (uri.startsWith("/")) {
            return LocalFileSystem.getInstance().findFileByPath(uri);
        }
        if (base != null && !base.isDirectory()) {
            base = base.getParent();
        }
        return base == null ? null : base.findFileByRelativePath(uri);
    }

    public static String getRelativePath(VirtualFile file, VirtualFile ancestor) {
        return getRelativePath(file, ancestor, '/');
    }

    public static String getRelativePath(VirtualFile file, VirtualFile ancestor, char separator) {
        String path = file.getPath();
        String base = ancestor.getPath();
        if (path.equals(base)) {
            return "";
        }
        if (!path.startsWith(base.endsWith("/") ? base : base + "/")) {
            return null;
        }
        return path.substring(base.length() + (base.endsWith("/") ? 0 : 1)).replace('/', separator);
    }

    public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) {
        for (VirtualFile f = strict ? file.getParent() : file; f != null; f = f.getParent()) {
            if (f.equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    public static File virtualToIoFile(VirtualFile file) {
        return file.toNioPath().toFile();
    }

    /**
     * Always decodes the bytes as UTF-8 here, while the platform decodes them with the file's own
     * charset.
     */
    public static String loadText(VirtualFile file) throws IOException {
        return new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
    }
}

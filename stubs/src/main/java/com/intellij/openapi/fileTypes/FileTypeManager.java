// Stand-in for the IntelliJ Platform's FileTypeManager: the file types of plugin.xml, by extension or file name.
package com.intellij.openapi.fileTypes;

import com.intellij.ide.plugins.PluginManagerCore;

import java.util.Arrays;

import org.w3c.dom.Element;

public class FileTypeManager {
    private static final FileTypeManager INSTANCE = new FileTypeManager();

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    public FileType getFileTypeByFileName(String fileName) {
        for (Element e : PluginManagerCore.getExtensions("com.intellij.fileType")) {
            boolean byName = Arrays.asList(e.getAttribute("fileNames").split(";")).contains(fileName);
            boolean byExtension = Arrays.stream(e.getAttribute("extensions").split(";")).anyMatch(x -> !x.isEmpty() && fileName.endsWith("." + x));
            // A '?' in a pattern is not a one-character wildcard here as in the IntelliJ Platform;
            // only '*' becomes a wildcard.
            boolean byPattern = Arrays.stream(e.getAttribute("patterns").split(";")).anyMatch(x -> !x.isEmpty() && fileName.matches(x.replace(".", "\\.").replace("*", ".*")));
            if (byName || byExtension || byPattern) {
                return fileType(e);
            }
        }
        return UnknownFileType.INSTANCE;
    }

    private static FileType fileType(Element e) {
        String field = e.getAttribute("fieldName");
        if (field.isEmpty()) {
            return (FileType) PluginManagerCore.getInstance(e);
        }
        try {
            return (FileType) Class.forName(e.getAttribute("implementationClass")).getField(field).get(null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

// Stand-in for the IntelliJ Platform's PathsList: a class path.
package com.intellij.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathsList {
    private final List<String> paths = new ArrayList<>();

    public void add(String path) {
        // This stub keeps duplicates, while the platform skips a path it already holds.
        paths.add(path);
    }

    public void add(File file) {
        add(file.getAbsolutePath());
    }

    public List<String> getPathList() {
        return Collections.unmodifiableList(paths);
    }

    public String getPathsString() {
        return String.join(File.pathSeparator, paths);
    }
}

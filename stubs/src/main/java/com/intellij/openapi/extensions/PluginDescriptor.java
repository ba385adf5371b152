// Stand-in for the IntelliJ Platform's PluginDescriptor.
package com.intellij.openapi.extensions;

import java.nio.file.Path;

public interface PluginDescriptor {
    PluginId getPluginId();

    String getName();

    String getVersion();

    Path getPluginPath();

    ClassLoader getPluginClassLoader();
}

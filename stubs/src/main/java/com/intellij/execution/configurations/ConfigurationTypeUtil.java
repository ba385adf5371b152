// Stand-in for the IntelliJ Platform's ConfigurationTypeUtil: finds the registered instance of a type.
package com.intellij.execution.configurations;

import com.intellij.ide.plugins.PluginManagerCore;

import org.w3c.dom.Element;

public class ConfigurationTypeUtil {
    public static <T extends ConfigurationType> T findConfigurationType(Class<T> configurationTypeClass) {
        for (Element e : PluginManagerCore.getExtensions("com.intellij.configurationType")) {
            Object type = PluginManagerCore.getInstance(e);
            if (configurationTypeClass.isInstance(type)) {
                return configurationTypeClass.cast(type);
            }
        }
        throw new IllegalStateException("not registered: " + configurationTypeClass.getName());
    }
}

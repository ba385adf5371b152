// Stand-in for the IntelliJ Platform's PluginManagerCore: loads every META-INF/plugin.xml on the class path
// and keeps their extensions, one instance per registered class.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PluginManagerCore {
    private static List<IdeaPluginDescriptor> plugins;
    private static final Map<String, Object> INSTANCES = new ConcurrentHashMap<>();

    private PluginManagerCore() {
    }

    /**
     * The platform's getPlugins returns an array of descriptors. This one builds a list once,
     * under the class lock, from every META-INF/plugin.xml on the class path, and keeps it. Any
     * read error throws IllegalStateException and leaves the list unset.
     */
    public static synchronized List<IdeaPluginDescriptor> getPlugins() {
        if (plugins == null) {
            List<IdeaPluginDescriptor> list = new ArrayList<>();
            try {
                for (URL url : Collections.list(PluginManagerCore.class.getClassLoader().getResources("META-INF/plugin.xml"))) {
                    list.add(new IdeaPluginDescriptor(url));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read plugin.xml", e);
            }
            plugins = list;
        }
        return plugins;
    }

    public static IdeaPluginDescriptor getPlugin(PluginId id) {
        for (IdeaPluginDescriptor plugin : getPlugins()) {
            if (id.equals(plugin.getPluginId())) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * The extensions registered under the qualified name, e.g. com.intellij.lang.parserDefinition.
     */
    public static List<Element> getExtensions(String qualifiedName) {
        List<Element> list = new ArrayList<>();
        for (IdeaPluginDescriptor plugin : getPlugins()) {
            for (Element extensions : plugin.children(plugin.getXml(), "extensions")) {
                String ns = extensions.getAttribute("defaultExtensionNs");
                for (Element e : plugin.children(extensions, null)) {
                    if (qualifiedName.equals(ns.isEmpty() ? e.getTagName() : ns + "." + e.getTagName())) {
                        list.add(e);
                    }
                }
            }
        }
        return list;
    }

    /**
     * The one instance of the class that an extension element names.
     */
    public static Object getInstance(Element e) {
        for (String attribute : new String[]{"implementationClass", "implementation", "instance", "serviceImplementation", "factoryClass", "class"}) {
            String className = e.getAttribute(attribute);
            if (!className.isEmpty()) {
                return getInstance(className);
            }
        }
        NodeList className = e.getElementsByTagName("className");
        if (className.getLength() > 0) {
            return getInstance(className.item(0).getTextContent().trim());
        }
        throw new IllegalStateException("no class in <" + e.getTagName() + ">");
    }

    public static Object getInstance(String className) {
        return INSTANCES.computeIfAbsent(className, name -> {
            try {
                var constructor = Class.forName(name).getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("cannot create " + name, ex);
            }
        });
    }
}

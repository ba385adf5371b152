// Stand-in for the IntelliJ Platform's IdeaPluginDescriptor: one META-INF/plugin.xml, read with the JDK's DOM.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IdeaPluginDescriptor implements PluginDescriptor {
    private final Element root;
    private final Path pluginPath;

    IdeaPluginDescriptor(URL url) throws Exception {
        this.root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.openStream()).getDocumentElement();
        Path path;
        try {
            // the folder or jar that holds META-INF/plugin.xml
            String spec = url.toString();
            spec = spec.substring(0, spec.length() - "META-INF/plugin.xml".length());
            path = spec.startsWith("jar:") ? Paths.get(new URL(spec.substring(4, spec.length() - 2)).toURI()) : Paths.get(new URL(spec).toURI());
        } catch (Exception e) {
            path = Paths.get("");
        }
        this.pluginPath = path;
    }

    public Element getXml() {
        return root;
    }

    @Override
    public PluginId getPluginId() {
        return PluginId.getId(text("id"));
    }

    @Override
    public String getName() {
        return text("name");
    }

    @Override
    public String getVersion() {
        return text("version");
    }

    @Override
    public Path getPluginPath() {
        return pluginPath;
    }

    @Override
    public ClassLoader getPluginClassLoader() {
        // This is always the loader of this class, whereas the platform gives each plugin its own
        // loader.
        return IdeaPluginDescriptor.class.getClassLoader();
    }

    public List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && (name == null || name.equals(e.getTagName()))) {
                list.add(e);
            }
        }
        return list;
    }

    private String text(String name) {
        List<Element> list = children(root, name);
        return list.isEmpty() ? null : list.get(0).getTextContent().trim();
    }
}

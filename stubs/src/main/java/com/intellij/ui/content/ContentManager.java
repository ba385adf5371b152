// Stand-in for the IntelliJ Platform's ContentManager: the contents of one tool window, in order.
package com.intellij.ui.content;

import java.util.ArrayList;
import java.util.List;

public class ContentManager {
    private final ContentFactory factory = new ContentFactory();
    private final List<Content> contents = new ArrayList<>();

    public ContentFactory getFactory() {
        return factory;
    }

    public void addContent(Content content) {
        contents.add(content);
    }

    public Content[] getContents() {
        return contents.toArray(new Content[0]);
    }
}

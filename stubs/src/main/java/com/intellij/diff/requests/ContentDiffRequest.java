// Stand-in for the IntelliJ Platform's ContentDiffRequest: a title and two texts with their titles.
package com.intellij.diff.requests;

import java.util.List;

public class ContentDiffRequest {
    private final String title;
    private final List<String> contentTitles;
    private final List<String> texts;

    public ContentDiffRequest(String title, List<String> contentTitles, List<String> texts) {
        this.title = title;
        this.contentTitles = contentTitles;
        this.texts = texts;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getContentTitles() {
        return contentTitles;
    }

    public List<String> getTexts() {
        return texts;
    }
}

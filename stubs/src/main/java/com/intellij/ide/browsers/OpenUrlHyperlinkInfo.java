// Stand-in for the IntelliJ Platform's OpenUrlHyperlinkInfo: a console link that opens an address.
package com.intellij.ide.browsers;

import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.project.Project;

public class OpenUrlHyperlinkInfo implements HyperlinkInfo {
    private final String url;

    public OpenUrlHyperlinkInfo(String url) {
        this.url = url;
    }

    @Override
    public void navigate(Project project) {
        BrowserUtil.browse(url);
    }
}

// Stand-in for the IntelliJ Platform's BrowserUtil: prints the address instead of opening a browser.
package com.intellij.ide;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class BrowserUtil {
    public static void browse(@NotNull String url) {
        System.out.println(url);
    }

    public static void browse(@NotNull URL url) {
        browse(url.toExternalForm());
    }
}

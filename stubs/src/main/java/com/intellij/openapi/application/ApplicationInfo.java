// Stand-in for the IntelliJ Platform's ApplicationInfo: the build of this stand-in IDE.
package com.intellij.openapi.application;

import com.intellij.openapi.util.BuildNumber;

import org.jetbrains.annotations.NotNull;

public class ApplicationInfo {
    private static final ApplicationInfo INSTANCE = new ApplicationInfo(BuildNumber.fromString("IC-233.0"));

    private final BuildNumber build;

    private ApplicationInfo(BuildNumber build) {
        this.build = build;
    }

    public static ApplicationInfo getInstance() {
        return INSTANCE;
    }

    public @NotNull BuildNumber getBuild() {
        return build;
    }
}

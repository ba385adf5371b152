// Stand-in for the IntelliJ Platform's DynamicBundle: messages from the resource bundle the plug-in names,
// filled in with MessageFormat.
package com.intellij;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;

public class DynamicBundle {
    private final String pathToBundle;
    private ResourceBundle bundle;

    protected DynamicBundle(@NotNull String pathToBundle) {
        this.pathToBundle = pathToBundle;
    }

    public @NotNull String getMessage(@NotNull String key, Object @NotNull ... params) {
        synchronized (this) {
            if (bundle == null) {
                bundle = ResourceBundle.getBundle(pathToBundle, Locale.getDefault(), getClass().getClassLoader());
            }
        }
        String value = bundle.getString(key);
        return params.length == 0 ? value : MessageFormat.format(value, params);
    }
}

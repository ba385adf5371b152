// Stand-in for the IntelliJ Platform's DataContext: values of the place an action runs in, by data id.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataContext {
    DataContext EMPTY_CONTEXT = dataId -> null;

    @Nullable Object getData(@NotNull String dataId);
}

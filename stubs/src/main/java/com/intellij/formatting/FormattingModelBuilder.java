// Stand-in for the IntelliJ Platform's FormattingModelBuilder (the lang.formatter extension).
package com.intellij.formatting;

import org.jetbrains.annotations.NotNull;

public interface FormattingModelBuilder {
    @NotNull FormattingModel createModel(@NotNull FormattingContext formattingContext);
}

// Stand-in for the IntelliJ Platform's LiteralTextEscaper: maps a host's text to the injected text and back.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;

public abstract class LiteralTextEscaper<T extends PsiLanguageInjectionHost> {
    protected final T myHost;

    protected LiteralTextEscaper(@NotNull T host) {
        this.myHost = host;
    }

    public abstract boolean decode(@NotNull TextRange rangeInsideHost, @NotNull StringBuilder outChars);

    public abstract int getOffsetInHost(int offsetInDecoded, @NotNull TextRange rangeInsideHost);

    /**
     * An escaper for hosts whose text is the injected text as it is.
     */
    public static <T extends PsiLanguageInjectionHost> @NotNull LiteralTextEscaper<T> createSimple(@NotNull T host) {
        return new LiteralTextEscaper<>(host) {
            @Override
            public boolean decode(@NotNull TextRange rangeInsideHost, @NotNull StringBuilder outChars) {
                outChars.append(rangeInsideHost.substring(myHost.getText()));
                return true;
            }

            @Override
            public int getOffsetInHost(int offsetInDecoded, @NotNull TextRange rangeInsideHost) {
                int offset = rangeInsideHost.getStartOffset() + offsetInDecoded;
                return offset <= rangeInsideHost.getEndOffset() ? offset : -1;
            }
        };
    }
}

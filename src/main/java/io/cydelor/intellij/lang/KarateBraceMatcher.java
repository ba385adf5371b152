/*
 * Declares the bracket, curly brace and parenthesis token pairs as structural braces for Karate
 * files. It allows auto-pairing before any token type and treats the opening brace offset itself
 * as the construct's start.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateBraceMatcher implements PairedBraceMatcher {

    @Override
    public BracePair @NotNull [] getPairs() {
        return new BracePair[] {
                new BracePair(KarateTypes.L_BRACKET, KarateTypes.R_BRACKET, true),
                new BracePair(KarateTypes.L_CURLY, KarateTypes.R_CURLY, true),
                new BracePair(KarateTypes.L_PAREN, KarateTypes.R_PAREN, true),
        };
    }

    @Override
    public boolean isPairedBracesAllowedBeforeType(@NotNull IElementType lbraceType, @Nullable IElementType contextType) {
        // Returning true for every type means a closing brace is always inserted, whatever token
        // follows.
        return true;
    }

    @Override
    public int getCodeConstructStart(PsiFile file, int openingBraceOffset) {
        // No lookback: the construct is taken to begin at the brace itself.
        return openingBraceOffset;
    }

}

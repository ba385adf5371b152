/*
 * Wraps KarateLexer as an IntelliJ Lexer; FlexAdapter supplies text through reset.
 */
package io.cydelor.intellij.lang;

import com.intellij.lexer.FlexAdapter;

public class KarateLexerAdapter extends FlexAdapter {

    public KarateLexerAdapter() {
        super(new KarateLexer(null));
    }
}

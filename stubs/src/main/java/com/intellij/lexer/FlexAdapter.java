// Stand-in for the IntelliJ Platform's FlexAdapter: a Lexer over a FlexLexer.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

import java.io.IOException;

public class FlexAdapter extends Lexer {
    private final FlexLexer flex;
    private CharSequence buffer;
    private int bufferEnd;
    private IElementType tokenType;
    private int tokenStart;
    private int tokenEnd;
    private int state;

    public FlexAdapter(FlexLexer flex) {
        this.flex = flex;
    }

    public FlexLexer getFlex() {
        return flex;
    }

    @Override
    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        this.buffer = buffer;
        this.bufferEnd = endOffset;
        flex.reset(buffer, startOffset, endOffset, initialState);
        tokenEnd = startOffset;
        locateToken();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public IElementType getTokenType() {
        return tokenType;
    }

    @Override
    public int getTokenStart() {
        return tokenStart;
    }

    @Override
    public int getTokenEnd() {
        return tokenEnd;
    }

    @Override
    public void advance() {
        locateToken();
    }

    @Override
    public CharSequence getBufferSequence() {
        return buffer;
    }

    @Override
    public int getBufferEnd() {
        return bufferEnd;
    }

    private void locateToken() {
        state = flex.yystate();
        tokenStart = tokenEnd;
        // A lexer exception ends lexing here with an IllegalStateException, while the platform's
        // adapter logs it and returns one bad-character token up to the buffer end.
        try {
            tokenType = flex.advance();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokenEnd = tokenType == null ? bufferEnd : flex.getTokenEnd();
        if (tokenType != null) {
            tokenStart = flex.getTokenStart();
        }
    }
}

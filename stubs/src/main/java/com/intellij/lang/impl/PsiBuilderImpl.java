// Stand-in for the IntelliJ Platform's PsiBuilderImpl: lexes the whole text, skips whitespace and comment
// tokens for the parser, records marker events and builds the tree from them. Whitespace and comments at
// the edges of a node stay outside it; the root node takes every token.
package com.intellij.lang.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PsiBuilderImpl extends UserDataHolderBase implements PsiBuilder {
    private final Project project;
    private final ParserDefinition definition;
    private final CharSequence text;
    private final TokenSet whitespaces;
    private final TokenSet comments;
    private final List<IElementType> types = new ArrayList<>();
    private final List<Integer> starts = new ArrayList<>();
    private final List<Object> production = new ArrayList<>();
    private int current;

    public PsiBuilderImpl(Project project, ParserDefinition definition, Lexer lexer, CharSequence text) {
        this.project = project;
        this.definition = definition;
        this.text = text;
        this.whitespaces = definition.getWhitespaceTokens();
        this.comments = definition.getCommentTokens();
        lexer.start(text);
        while (lexer.getTokenType() != null) {
            if (lexer.getTokenEnd() > lexer.getTokenStart()) {
                types.add(lexer.getTokenType());
                starts.add(lexer.getTokenStart());
            }
            lexer.advance();
        }
        starts.add(text.length());
    }

    private boolean isSkipped(int index) {
        return whitespaces.contains(types.get(index)) || comments.contains(types.get(index));
    }

    private void skipWhitespace() {
        while (current < types.size() && isSkipped(current)) {
            current++;
        }
    }

    @Override
    public Project getProject() {
        return project;
    }

    @Override
    public @NotNull CharSequence getOriginalText() {
        return text;
    }

    @Override
    public void advanceLexer() {
        skipWhitespace();
        if (current < types.size()) {
            current++;
        }
        skipWhitespace();
    }

    @Override
    public IElementType getTokenType() {
        skipWhitespace();
        return eof() ? null : types.get(current);
    }

    @Override
    public String getTokenText() {
        skipWhitespace();
        return eof() ? null : text.subSequence(starts.get(current), starts.get(current + 1)).toString();
    }

    @Override
    public int getCurrentOffset() {
        skipWhitespace();
        return starts.get(current);
    }

    @Override
    public boolean eof() {
        skipWhitespace();
        return current >= types.size();
    }

    @Override
    public IElementType rawLookup(int steps) {
        int index = current + steps;
        return index < 0 || index >= types.size() ? null : types.get(index);
    }

    @Override
    public int rawTokenIndex() {
        return current;
    }

    @Override
    public int rawTokenTypeStart(int steps) {
        int index = Math.max(0, Math.min(current + steps, types.size()));
        return starts.get(index);
    }

    @Override
    public IElementType lookAhead(int steps) {
        int index = current;
        for (int i = 0; ; index++) {
            if (index >= types.size()) {
                return null;
            }
            if (!isSkipped(index) && i++ == steps) {
                return types.get(index);
            }
        }
    }

    @Override
    public @NotNull Marker mark() {
        skipWhitespace();
        StartMarker marker = new StartMarker(current);
        production.add(marker);
        return marker;
    }

    @Override
    public void error(@NotNull String messageText) {
        mark().error(messageText);
    }

    /**
     * The last marker done before the given one was started, or null.
     */
    public Marker getDoneMarkerBefore(Marker marker) {
        for (int i = production.indexOf(marker) - 1; i >= 0; i--) {
            if (production.get(i) instanceof DoneEvent done) {
                return done.marker;
            }
        }
        return null;
    }

    /**
     * The last marker done so far, or null.
     */
    public Marker getLatestDoneMarker() {
        for (int i = production.size() - 1; i >= 0; i--) {
            if (production.get(i) instanceof DoneEvent done) {
                return done.marker;
            }
        }
        return null;
    }

    public static int getStartIndex(Marker marker) {
        return ((StartMarker) marker).start;
    }

    public static int getEndIndex(Marker marker) {
        return ((StartMarker) marker).end;
    }

    public static IElementType getType(Marker marker) {
        return ((StartMarker) marker).type;
    }

    @Override
    public @NotNull ASTNode getTreeBuilt() {
        StartMarker root = (StartMarker) production.get(0);
        CompositeElement rootNode = root.type instanceof IFileElementType ? new FileElement(root.type, definition) : new CompositeElement(root.type, definition);
        Deque<CompositeElement> stack = new ArrayDeque<>();
        stack.push(rootNode);
        int position = 0;
        StartMarker collapsed = null;
        for (Object event : production.subList(1, production.size())) {
            if (collapsed != null) {
                if (event instanceof DoneEvent done && done.marker == collapsed) {
                    collapsed = null;
                }
                continue;
            }
            if (event instanceof StartMarker marker && marker.end >= 0) {
                int start = Math.max(position, boundStart(marker));
                position = flush(stack.peek(), position, start);
                if (marker.collapse) {
                    int end = Math.max(position, boundEnd(marker));
                    stack.peek().rawAddChild(new LeafPsiElement(marker.type, text.subSequence(starts.get(position), starts.get(end))));
                    position = end;
                    collapsed = marker;
                } else {
                    CompositeElement node = marker.error != null ? new PsiErrorElementImpl(marker.error) : new CompositeElement(marker.type, definition);
                    stack.peek().rawAddChild(node);
                    stack.push(node);
                }
            } else if (event instanceof DoneEvent done && done.marker != root) {
                position = flush(stack.peek(), position, boundEnd(done.marker));
                stack.pop();
            }
        }
        flush(rootNode, position, types.size());
        return rootNode;
    }

    private int boundStart(StartMarker marker) {
        int start = marker.start;
        while (start < marker.end && isSkipped(start)) {
            start++;
        }
        return start;
    }

    private int boundEnd(StartMarker marker) {
        int start = boundStart(marker);
        int end = marker.end;
        while (end > start && isSkipped(end - 1)) {
            end--;
        }
        return end;
    }

    private int flush(CompositeElement parent, int from, int to) {
        for (int i = from; i < to; i++) {
            CharSequence tokenText = text.subSequence(starts.get(i), starts.get(i + 1));
            // Comment tokens become plain LeafPsiElement nodes here, whereas the platform builds
            // PsiComment leaves for the parser definition's comment tokens.
            parent.rawAddChild(whitespaces.contains(types.get(i)) ? new PsiWhiteSpaceImpl(tokenText) : new LeafPsiElement(types.get(i), tokenText));
        }
        return Math.max(from, to);
    }

    private static final class DoneEvent {
        final StartMarker marker;

        DoneEvent(StartMarker marker) {
            this.marker = marker;
        }
    }

    private final class StartMarker implements Marker {
        final int start;
        int end = -1;
        IElementType type;
        String error;
        boolean collapse;

        StartMarker(int start) {
            this.start = start;
        }

        @Override
        public @NotNull Marker precede() {
            StartMarker marker = new StartMarker(start);
            production.add(production.indexOf(this), marker);
            return marker;
        }

        @Override
        public void drop() {
            production.remove(this);
            production.removeIf(e -> e instanceof DoneEvent done && done.marker == this);
        }

        @Override
        public void rollbackTo() {
            int index = production.indexOf(this);
            production.subList(index, production.size()).clear();
            current = start;
        }

        @Override
        public void done(@NotNull IElementType type) {
            this.type = type;
            this.end = current;
            production.add(new DoneEvent(this));
        }

        @Override
        public void collapse(@NotNull IElementType type) {
            done(type);
            collapse = true;
        }

        @Override
        public void doneBefore(@NotNull IElementType type, @NotNull Marker before) {
            this.type = type;
            this.end = ((StartMarker) before).start;
            production.add(production.indexOf(before), new DoneEvent(this));
        }

        @Override
        public void error(@NotNull String message) {
            this.error = message;
            done(TokenType.ERROR_ELEMENT);
        }

        @Override
        public void errorBefore(@NotNull String message, @NotNull Marker before) {
            this.error = message;
            doneBefore(TokenType.ERROR_ELEMENT, before);
        }
    }
}

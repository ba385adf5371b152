// Stand-in for the IntelliJ Platform's PsiBuilder: the token stream a parser reads and the markers it
// places to build the tree.
package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiBuilder extends UserDataHolder {
    Project getProject();

    @NotNull CharSequence getOriginalText();

    void advanceLexer();

    @Nullable IElementType getTokenType();

    @Nullable String getTokenText();

    int getCurrentOffset();

    boolean eof();

    /**
     * The token steps away from the current one, whitespace and comments included.
     */
    @Nullable IElementType rawLookup(int steps);

    int rawTokenIndex();

    int rawTokenTypeStart(int steps);

    @Nullable IElementType lookAhead(int steps);

    @NotNull Marker mark();

    void error(@NotNull String messageText);

    @NotNull ASTNode getTreeBuilt();

    interface Marker {
        @NotNull Marker precede();

        void drop();

        void rollbackTo();

        void done(@NotNull IElementType type);

        void collapse(@NotNull IElementType type);

        void doneBefore(@NotNull IElementType type, @NotNull Marker before);

        void error(@NotNull String message);

        void errorBefore(@NotNull String message, @NotNull Marker before);
    }
}

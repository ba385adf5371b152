// Stand-in for the IntelliJ Platform's GeneratedParserUtilBase: the helpers that a generated parser calls.
// Sections are frames over builder markers; pins keep a failed section as a node with an error in it;
// recovery wraps the tokens a rule left behind in an error element.
package com.intellij.lang.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneratedParserUtilBase {
    public static final int _NONE_ = 0;
    public static final int _COLLAPSE_ = 1;
    public static final int _LEFT_ = 2;
    public static final int _AND_ = 8;
    public static final int _NOT_ = 16;

    /**
     * Fixed here, while the platform reads this limit from a system property and uses 1000 only as
     * its default.
     */
    public static final int MAX_RECURSION_LEVEL = 1000;

    private static final Key<ErrorState> ERROR_STATE = Key.create("ErrorState");

    public interface Parser {
        boolean parse(PsiBuilder builder, int level);
    }

    public static final Parser TRUE_CONDITION = (builder, level) -> true;

    private static final class Frame {
        int modifiers;
        IElementType elementType;
        int lastErrorPos;
    }

    private static final class ErrorState {
        TokenSet[] extendsSets;
        final Deque<Frame> frames = new ArrayDeque<>();
        final Map<Integer, Set<String>> variants = new HashMap<>();
        int predicateCount;
        int lastErrorPos = -1;
    }

    /**
     * Makes a fresh state for a builder that adapt_builder_ never saw, while on the platform the
     * state lives on the wrapping builder that adapt_builder_ returns.
     */
    private static ErrorState state(PsiBuilder builder) {
        ErrorState state = builder.getUserData(ERROR_STATE);
        if (state == null) {
            state = new ErrorState();
            state.extendsSets = new TokenSet[0];
            builder.putUserData(ERROR_STATE, state);
        }
        return state;
    }

    /**
     * Returns the same builder and ignores root and parser, while the platform returns a new
     * wrapping builder that carries the error state.
     */
    public static @NotNull PsiBuilder adapt_builder_(@NotNull IElementType root, @NotNull PsiBuilder builder, @NotNull PsiParser parser, TokenSet[] extendsSets) {
        ErrorState state = new ErrorState();
        state.extendsSets = extendsSets == null ? new TokenSet[0] : extendsSets;
        builder.putUserData(ERROR_STATE, state);
        return builder;
    }

    public static @NotNull TokenSet create_token_set_(IElementType... tokenTypes) {
        return TokenSet.create(tokenTypes);
    }

    public static PsiBuilder.@NotNull Marker enter_section_(@NotNull PsiBuilder builder) {
        return builder.mark();
    }

    public static void exit_section_(@NotNull PsiBuilder builder, PsiBuilder.@NotNull Marker marker, @Nullable IElementType elementType, boolean result) {
        if (result) {
            if (elementType != null) {
                marker.done(elementType);
            } else {
                marker.drop();
            }
        } else {
            marker.rollbackTo();
        }
    }

    public static PsiBuilder.@NotNull Marker enter_section_(@NotNull PsiBuilder builder, int level, int modifiers) {
        return enter_section_(builder, level, modifiers, null, null);
    }

    public static PsiBuilder.@NotNull Marker enter_section_(@NotNull PsiBuilder builder, int level, int modifiers, @Nullable String frameName) {
        return enter_section_(builder, level, modifiers, null, frameName);
    }

    /**
     * level and frameName are ignored here, while the platform keeps both in the frame and uses
     * the name in its error messages.
     */
    public static PsiBuilder.@NotNull Marker enter_section_(@NotNull PsiBuilder builder, int level, int modifiers, @Nullable IElementType elementType, @Nullable String frameName) {
        ErrorState state = state(builder);
        Frame frame = new Frame();
        frame.modifiers = modifiers;
        frame.elementType = elementType;
        frame.lastErrorPos = state.lastErrorPos;
        if ((modifiers & (_AND_ | _NOT_)) != 0) {
            state.predicateCount++;
        }
        state.frames.push(frame);
        return builder.mark();
    }

    public static void exit_section_(@NotNull PsiBuilder builder, int level, PsiBuilder.@NotNull Marker marker, boolean result, boolean pinned, @Nullable Parser eatMore) {
        exit_section_(builder, level, marker, null, result, pinned, eatMore);
    }

    public static void exit_section_(@NotNull PsiBuilder builder, int level, PsiBuilder.@NotNull Marker marker, @Nullable IElementType elementType, boolean result, boolean pinned, @Nullable Parser eatMore) {
        ErrorState state = state(builder);
        Frame frame = state.frames.pop();
        IElementType type = elementType != null ? elementType : frame.elementType;
        if ((frame.modifiers & (_AND_ | _NOT_)) != 0) {
            state.predicateCount--;
            marker.rollbackTo();
            return;
        }
        if (!result && pinned) {
            reportError(builder, state);
        }
        if (eatMore != null && (result || pinned) && !builder.eof() && eatMore.parse(builder, level + 1)) {
            String message = errorMessage(builder, state);
            state.lastErrorPos = builder.getCurrentOffset();
            PsiBuilder.Marker error = builder.mark();
            while (!builder.eof() && eatMore.parse(builder, level + 1)) {
                builder.advanceLexer();
            }
            error.error(message);
        }
        if (type != null && (result || pinned)) {
            PsiBuilderImpl impl = builder instanceof PsiBuilderImpl b ? b : null;
            PsiBuilder.Marker left = impl == null ? null : impl.getDoneMarkerBefore(marker);
            if ((frame.modifiers & _COLLAPSE_) != 0 && impl != null && collapses(state, impl.getLatestDoneMarker(), marker, type, builder)) {
                marker.drop();
            } else if ((frame.modifiers & _LEFT_) != 0 && left != null) {
                marker.drop();
                left.precede().done(type);
            } else {
                marker.done(type);
            }
        } else if (result || pinned) {
            marker.drop();
        } else {
            marker.rollbackTo();
            state.lastErrorPos = frame.lastErrorPos;
        }
    }

    /**
     * True when the last done node spans just what the section spans and its type shares an extends set
     * with the section's type, so that node stands in for the section's own.
     */
    private static boolean collapses(ErrorState state, PsiBuilder.Marker child, PsiBuilder.Marker marker, IElementType type, PsiBuilder builder) {
        if (child == null || PsiBuilderImpl.getStartIndex(child) != PsiBuilderImpl.getStartIndex(marker) || PsiBuilderImpl.getEndIndex(child) != builder.rawTokenIndex()) {
            return false;
        }
        IElementType childType = PsiBuilderImpl.getType(child);
        if (childType == type) {
            return true;
        }
        for (TokenSet set : state.extendsSets) {
            if (set.contains(type) && set.contains(childType)) {
                return true;
            }
        }
        return false;
    }

    private static void reportError(PsiBuilder builder, ErrorState state) {
        int offset = builder.getCurrentOffset();
        if (state.predicateCount > 0 || offset <= state.lastErrorPos) {
            return;
        }
        state.lastErrorPos = offset;
        builder.error(errorMessage(builder, state));
    }

    private static String errorMessage(PsiBuilder builder, ErrorState state) {
        Set<String> expected = state.variants.getOrDefault(builder.getCurrentOffset(), Set.of());
        String got = builder.eof() ? "unexpected end of file" : "got '" + builder.getTokenText() + "'";
        if (expected.isEmpty()) {
            return builder.eof() ? got : "'" + builder.getTokenText() + "' unexpected";
        }
        String[] names = expected.toArray(new String[0]);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            sb.append(i == 0 ? "" : i == names.length - 1 ? " or " : ", ").append(names[i]);
        }
        return sb + " expected, " + got;
    }

    public static boolean report_error_(@NotNull PsiBuilder builder, boolean result) {
        if (!result) {
            reportError(builder, state(builder));
        }
        return result;
    }

    public static void addVariant(PsiBuilder builder, String text) {
        ErrorState state = state(builder);
        if (state.predicateCount == 0) {
            state.variants.computeIfAbsent(builder.getCurrentOffset(), k -> new LinkedHashSet<>()).add(text);
        }
    }

    public static boolean recursion_guard_(@NotNull PsiBuilder builder, int level, String funcName) {
        if (level > MAX_RECURSION_LEVEL) {
            builder.mark().error("Maximum recursion level (" + MAX_RECURSION_LEVEL + ") reached in '" + funcName + "'");
            return false;
        }
        return true;
    }

    public static int current_position_(@NotNull PsiBuilder builder) {
        return builder.rawTokenIndex();
    }

    public static boolean empty_element_parsed_guard_(@NotNull PsiBuilder builder, String funcName, int position) {
        if (position == current_position_(builder)) {
            builder.mark().error("Empty element parsed in '" + funcName + "' at offset " + builder.getCurrentOffset());
            return false;
        }
        return true;
    }

    public static boolean nextTokenIs(@NotNull PsiBuilder builder, @NotNull IElementType token) {
        if (builder.getTokenType() == token) {
            return true;
        }
        addVariant(builder, token.toString());
        return false;
    }

    public static boolean nextTokenIs(@NotNull PsiBuilder builder, String frameName, IElementType @NotNull ... tokens) {
        if (nextTokenIsSmart(builder, tokens)) {
            return true;
        }
        if (frameName != null && !frameName.isEmpty()) {
            addVariant(builder, frameName);
        } else {
            for (IElementType token : tokens) {
                addVariant(builder, token.toString());
            }
        }
        return false;
    }

    public static boolean nextTokenIsSmart(@NotNull PsiBuilder builder, @NotNull IElementType token) {
        return builder.getTokenType() == token;
    }

    public static boolean nextTokenIsSmart(@NotNull PsiBuilder builder, IElementType @NotNull ... tokens) {
        IElementType type = builder.getTokenType();
        for (IElementType token : tokens) {
            if (type == token) {
                return true;
            }
        }
        return false;
    }

    public static boolean consumeToken(@NotNull PsiBuilder builder, @NotNull IElementType token) {
        if (nextTokenIs(builder, token)) {
            builder.advanceLexer();
            return true;
        }
        return false;
    }

    /**
     * Also records the token as an expected variant for error messages, which the platform's smart
     * variant does only during completion.
     */
    public static boolean consumeTokenSmart(@NotNull PsiBuilder builder, @NotNull IElementType token) {
        return consumeToken(builder, token);
    }

    /**
     * Consumes the tokens in order. From the pin-th token on, a missing token is reported and the
     * sequence still counts as matched.
     */
    public static boolean consumeTokens(@NotNull PsiBuilder builder, int pin, IElementType @NotNull ... tokens) {
        boolean result = true;
        boolean pinned = false;
        for (int i = 0; i < tokens.length; i++) {
            if (pin > 0 && i == pin) {
                pinned = result;
            }
            if (result || pinned) {
                if (!consumeToken(builder, tokens[i])) {
                    result = false;
                    if (pin < 0 || pinned) {
                        report_error_(builder, false);
                    }
                }
            }
        }
        return pinned || result;
    }

    public static boolean consumeTokensSmart(@NotNull PsiBuilder builder, int pin, IElementType @NotNull ... tokens) {
        return consumeTokens(builder, pin, tokens);
    }

    public static boolean parseTokensSmart(@NotNull PsiBuilder builder, int pin, IElementType @NotNull ... tokens) {
        PsiBuilder.Marker marker = builder.mark();
        boolean result = consumeTokens(builder, pin, tokens);
        if (result) {
            marker.drop();
        } else {
            marker.rollbackTo();
        }
        return result;
    }
}

/*
 * Re-exposes GeneratedParserUtilBase's static parser helpers and modifier constants under the same
 * names, each forwarding its arguments unchanged. It adds statement_eos, which decides where a
 * Karate statement ends. A rule opens a section with enter_section_, tests or consumes tokens,
 * then closes the same marker with exit_section_. Recursion and empty-match guards and error
 * reporting run against the same PsiBuilder throughout.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateParserWrapper {
    /**
     * The modifier flags are copied from the library so the values passed to enter_section_ are
     * exactly the ones GeneratedParserUtilBase checks.
     */
    public static final int _COLLAPSE_ = GeneratedParserUtilBase._COLLAPSE_;

    /**
     * A statement ends when a line feed token lies directly before the current position, when the
     * next token is a closing curly brace, or at end of input. rawLookup(-1) reads the raw token
     * stream, so it sees a WS_LF that the filtered getTokenType view may skip. Nothing is
     * consumed, so the brace stays for the enclosing rule.
     */
    public static boolean statement_eos(PsiBuilder builder_, int level_) {
        if (builder_.rawLookup(-1) == KarateTypes.WS_LF) {
            return true;
        }
        if (builder_.getTokenType() == KarateTypes.R_CURLY) {
            return true;
        }
        return builder_.eof();
    }

    public static final int _NONE_ = GeneratedParserUtilBase._NONE_;
    /**
     * _AND_ and _NOT_ mark look-ahead sections that succeed or fail without keeping the tokens
     * they consumed, and _LEFT_ marks a section that wraps the element parsed just before it.
     */
    public static final int _AND_ = GeneratedParserUtilBase._AND_;
    public static final int _NOT_ = GeneratedParserUtilBase._NOT_;
    public static final int _LEFT_ = GeneratedParserUtilBase._LEFT_;
    /**
     * A Parser that always succeeds, usable where a condition parser is required but none applies.
     */
    public static final GeneratedParserUtilBase.Parser TRUE_CONDITION = GeneratedParserUtilBase.TRUE_CONDITION;

    public @NotNull static PsiBuilder adapt_builder_(@NotNull IElementType root, @NotNull PsiBuilder builder, @NotNull PsiParser parser, TokenSet @NotNull [] extendsSets) {
        return GeneratedParserUtilBase.adapt_builder_(root, builder, parser, extendsSets);
    }

    /**
     * Every marker returned by an enter_section_ overload must be closed by a matching
     * exit_section_ call at the same level, or the builder's marker tree is left unbalanced.
     */
    public static PsiBuilder.@NotNull Marker enter_section_(@NotNull PsiBuilder builder_, int level_, int modifiers_, @Nullable String frameName_) {
        return GeneratedParserUtilBase.enter_section_(builder_, level_, modifiers_, frameName_);
    }

    public static PsiBuilder.@NotNull Marker enter_section_(@NotNull PsiBuilder _builder_, int _level_, int _template_) {
        return GeneratedParserUtilBase.enter_section_(_builder_, _level_, _template_);
    }

    public static PsiBuilder.@NotNull Marker enter_section_(@NotNull PsiBuilder builder_, int level_, int modifiers_, @Nullable IElementType elementType_, @Nullable String frameName_) {
        return GeneratedParserUtilBase.enter_section_(builder_, level_, modifiers_, elementType_, frameName_);
    }

    public static PsiBuilder.@NotNull Marker enter_section_(@NotNull PsiBuilder b) {
        return GeneratedParserUtilBase.enter_section_(b);
    }

    /**
     * result_ decides whether the section is kept or rolled back, and pinned_ keeps a partly
     * matched section while reporting an error. eatMore_ may swallow further tokens as error
     * recovery.
     */
    public static void exit_section_(@NotNull PsiBuilder builder_, int level_, PsiBuilder.@NotNull Marker marker_, boolean result_, boolean pinned_, @Nullable GeneratedParserUtilBase.Parser eatMore_) {
        GeneratedParserUtilBase.exit_section_(builder_, level_, marker_, result_, pinned_, eatMore_);
    }

    public static void exit_section_(@NotNull PsiBuilder builder_, int level_, PsiBuilder.@NotNull Marker marker_, @Nullable IElementType elementType_, boolean result_, boolean pinned_, @Nullable GeneratedParserUtilBase.Parser eatMore_) {
        GeneratedParserUtilBase.exit_section_(builder_, level_, marker_, elementType_, result_, pinned_, eatMore_);
    }

    public static void exit_section_(@NotNull PsiBuilder b, PsiBuilder.@NotNull Marker marker_, @Nullable IElementType elementType_, boolean result) {
        GeneratedParserUtilBase.exit_section_(b, marker_, elementType_, result);
    }

    public @NotNull static TokenSet create_token_set_(IElementType @NotNull ... tokenTypes) {
        return GeneratedParserUtilBase.create_token_set_(tokenTypes);
    }

    /**
     * Returns false and reports an error once level_ passes the library's nesting limit, so deeply
     * nested input stops descending instead of overflowing the stack.
     */
    public static boolean recursion_guard_(@NotNull PsiBuilder builder_, int level_, String funcName_) {
        return GeneratedParserUtilBase.recursion_guard_(builder_, level_, funcName_);
    }

    public static boolean nextTokenIs(@NotNull PsiBuilder b, @NotNull IElementType token) {
        return GeneratedParserUtilBase.nextTokenIs(b, token);
    }

    public static boolean nextTokenIs(@NotNull PsiBuilder b, String frameName, @NotNull IElementType @NotNull ... tokens) {
        return GeneratedParserUtilBase.nextTokenIs(b, frameName, tokens);
    }

    public static boolean consumeToken(@NotNull PsiBuilder b, @NotNull IElementType token) {
        return GeneratedParserUtilBase.consumeToken(b, token);
    }

    public static boolean consumeTokens(@NotNull PsiBuilder b, int pin, @NotNull IElementType @NotNull ... token) {
        return GeneratedParserUtilBase.consumeTokens(b, pin, token);
    }

    public static boolean consumeTokenSmart(@NotNull PsiBuilder b, @NotNull IElementType token) {
        return GeneratedParserUtilBase.consumeTokenSmart(b, token);
    }

    public static boolean consumeTokensSmart(@NotNull PsiBuilder b, int pin, @NotNull IElementType @NotNull ... token) {
        return GeneratedParserUtilBase.consumeTokensSmart(b, pin, token);
    }

    /**
     * Pair this with empty_element_parsed_guard_. Record the position before a loop iteration and
     * check it after, so a repeated rule that consumed nothing stops the loop instead of spinning.
     */
    public static int current_position_(@NotNull PsiBuilder builder_) {
        return GeneratedParserUtilBase.current_position_(builder_);
    }

    public static boolean empty_element_parsed_guard_(@NotNull PsiBuilder builder_, String funcName_, int pos_) {
        return GeneratedParserUtilBase.empty_element_parsed_guard_(builder_, funcName_, pos_);
    }

    public static boolean report_error_(@NotNull PsiBuilder b, boolean result) {
        return GeneratedParserUtilBase.report_error_(b, result);
    }

    /**
     * Records text as an expected alternative, used in "expected ..." error messages at the
     * current position.
     */
    public static void addVariant(PsiBuilder b, String text) {
        GeneratedParserUtilBase.addVariant(b, text);
    }

    public static boolean nextTokenIsSmart(@NotNull PsiBuilder b, @NotNull IElementType token) {
        return GeneratedParserUtilBase.nextTokenIsSmart(b, token);
    }

    public static boolean nextTokenIsSmart(@NotNull PsiBuilder b, @NotNull IElementType @NotNull ... tokens) {
        return GeneratedParserUtilBase.nextTokenIsSmart(b, tokens);
    }

    public static boolean parseTokensSmart(@NotNull PsiBuilder b, int pin, @NotNull IElementType @NotNull ... tokens) {
        return GeneratedParserUtilBase.parseTokensSmart(b, pin, tokens);
    }
}

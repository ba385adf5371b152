/*
 * Maps token types from the Karate lexer to editor colour keys. The editor gets its lexer from
 * getHighlightingLexer, then asks getTokenHighlights for the keys of each token type it produces.
 * Each TextAttributesKey is registered under its external name with a default-palette fallback. So
 * a colour scheme that does not define a key shows the fallback colour instead. Token types are
 * grouped by membership in the KarateTokenSets sets.
 */
package io.cydelor.intellij.lang;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class KarateSyntaxHighlighter extends SyntaxHighlighterBase {

    /**
     * Passes the call straight to the platform factory. The fallback key supplies the colour
     * whenever the active scheme has no entry for the external name.
     */
    private static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
        return TextAttributesKey.createTextAttributesKey(externalName, fallbackAttributeKey);
    }

    /**
     * Separators (triple quotes, backticks and table pipes, per SEPARATORS) borrow the
     * function-declaration colour by default.
     */
    public static final TextAttributesKey SEPARATOR = createTextAttributesKey("KARATE_SEPARATOR", DefaultLanguageHighlighterColors.FUNCTION_DECLARATION);
    public static final TextAttributesKey KEYWORD = createTextAttributesKey("KARATE_KEYWORD", DefaultLanguageHighlighterColors.KEYWORD);
    public static final TextAttributesKey VARIABLE = createTextAttributesKey("KARATE_IDENTIFIER", DefaultLanguageHighlighterColors.LOCAL_VARIABLE);
    /**
     * FUNCTION_CALL and EMPHASIS both fall back to the number colour, so by default they look the
     * same as NUMBER until a scheme sets them apart.
     */
    public static final TextAttributesKey FUNCTION_CALL = createTextAttributesKey("KARATE_FUNCTION_CALL", DefaultLanguageHighlighterColors.NUMBER);
    public static final TextAttributesKey EMPHASIS = createTextAttributesKey("KARATE_EMPHASIS", DefaultLanguageHighlighterColors.NUMBER);
    /**
     * PREFIX and COMMENT share the line-comment fallback, so prefixes appear in comment colour by
     * default.
     */
    public static final TextAttributesKey PREFIX = createTextAttributesKey("KARATE_PREFIX", DefaultLanguageHighlighterColors.LINE_COMMENT);
    public static final TextAttributesKey COMMENT = createTextAttributesKey("KARATE_COMMENT", DefaultLanguageHighlighterColors.LINE_COMMENT);

    /**
     * Falls back to the platform's bad-character style rather than to a language default colour.
     */
    public static final TextAttributesKey BAD_CHARACTER = createTextAttributesKey("KARATE_BAD_CHARACTER", HighlighterColors.BAD_CHARACTER);

    public static final TextAttributesKey HEADER = createTextAttributesKey("KARATE_HEADER", DefaultLanguageHighlighterColors.METADATA);
    public static final TextAttributesKey STRING = createTextAttributesKey("KARATE_STRING", DefaultLanguageHighlighterColors.STRING);
    public static final TextAttributesKey NUMBER = createTextAttributesKey("KARATE_NUMBER", DefaultLanguageHighlighterColors.NUMBER);

    // Keys for JS/JSON and table syntax highlighting
    public static final TextAttributesKey OBJECT_PROPERTY = createTextAttributesKey("KARATE_OBJECT_PROPERTY", DefaultLanguageHighlighterColors.INSTANCE_FIELD);
    /**
     * Curly braces share the separator fallback, and array brackets share the keyword fallback.
     */
    public static final TextAttributesKey OBJECT_CURLY = createTextAttributesKey("KARATE_OBJECT_CURLY", DefaultLanguageHighlighterColors.FUNCTION_DECLARATION);
    public static final TextAttributesKey ARRAY_BRACKET = createTextAttributesKey("KARATE_ARRAY_BRACKET", DefaultLanguageHighlighterColors.KEYWORD);
    public static final TextAttributesKey TABLE_HEADER = createTextAttributesKey("KARATE_TABLE_HEADER", DefaultLanguageHighlighterColors.TEMPLATE_LANGUAGE_COLOR);

    /**
     * One-element arrays are built once and returned on every call. A caller that changed one
     * would change the colour of every later token of that kind.
     */
    private static final TextAttributesKey[] BAD_CHARACTER_KEYS = new TextAttributesKey[]{BAD_CHARACTER};
    private static final TextAttributesKey[] SEPARATOR_KEYS = new TextAttributesKey[]{SEPARATOR};
    private static final TextAttributesKey[] KEYWORD_KEYS = new TextAttributesKey[]{KEYWORD};
    private static final TextAttributesKey[] VARIABLE_KEYS = new TextAttributesKey[]{VARIABLE};
    private static final TextAttributesKey[] EMPHASIS_KEYS = new TextAttributesKey[]{EMPHASIS};
    private static final TextAttributesKey[] STRING_KEYS = new TextAttributesKey[]{STRING};
    private static final TextAttributesKey[] NUMBER_KEYS = new TextAttributesKey[]{NUMBER};
    private static final TextAttributesKey[] PREFIX_KEYS = new TextAttributesKey[]{PREFIX};
    private static final TextAttributesKey[] COMMENT_KEYS = new TextAttributesKey[]{COMMENT};
    private static final TextAttributesKey[] HEADER_KEYS = new TextAttributesKey[]{HEADER};

    /**
     * Returned for token types that match no branch, so the editor applies no Karate-specific
     * colour to them.
     */
    private static final TextAttributesKey[] EMPTY_KEYS = new TextAttributesKey[0];

    @NotNull
    @Override
    public Lexer getHighlightingLexer() {
        // A new lexer adapter is created on each call, so no lexer state is shared between
        // highlighting passes.
        return new KarateLexerAdapter();
    }

    @NotNull
    @Override
    public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
        // The branches are tested in order and the first match wins. A type placed in two sets
        // gets the earlier branch's colours. Both keyword sets map to KEYWORD_KEYS, and tags and
        // true/false/null/numbers both map to NUMBER_KEYS.
        if (tokenType == KarateTypes.PREFIX) {
            return PREFIX_KEYS;
        } else if (tokenType == KarateTypes.IDENT) {
            return VARIABLE_KEYS;
        } else if (KarateTokenSets.KEYWORDS.contains(tokenType)) {
            return KEYWORD_KEYS;
        } else if (KarateTokenSets.JS_KEYWORDS.contains(tokenType)) {
            return KEYWORD_KEYS;
        } else if (tokenType == KarateTypes.METHOD) {
            return EMPHASIS_KEYS;
        } else if (KarateTokenSets.COMMENTS.contains(tokenType)) {
            return COMMENT_KEYS;
        } else if (tokenType == KarateTypes.TAG) {
            return NUMBER_KEYS;
        } else if (KarateTokenSets.HEADERS.contains(tokenType)) {
            return HEADER_KEYS;
        } else if (KarateTokenSets.SEPARATORS.contains(tokenType)) {
            return SEPARATOR_KEYS;
        } else if (KarateTokenSets.STRINGS.contains(tokenType)) {
            return STRING_KEYS;
        } else if (KarateTokenSets.PRIMITIVES.contains(tokenType)) {
            return NUMBER_KEYS;
        } else if (KarateTokenSets.BAD_CHARACTERS.contains(tokenType)) {
            return BAD_CHARACTER_KEYS;
        } else {
            return EMPTY_KEYS;
        }
    }
}

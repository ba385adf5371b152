/*
 * Groups lexer and parser element types into named TokenSets for the highlighter and other
 * language features. As interface fields they are implicitly public static final and shared.
 */
package io.cydelor.intellij.lang;

import com.intellij.psi.TokenType;
import com.intellij.psi.tree.TokenSet;

public interface KarateTokenSets {

    /**
     * Includes WS_LF alongside the platform whitespace type, so line-feed tokens count as
     * whitespace too.
     */
    TokenSet WHITE_SPACE = TokenSet.create(TokenType.WHITE_SPACE, KarateTypes.WS_LF);
    /**
     * The highlighter colours every member as a comment, DESCRIPTION_CONTENT included.
     */
    TokenSet COMMENTS = TokenSet.create(KarateTypes.COMMENT, KarateTypes.L_COMMENT, KarateTypes.B_COMMENT, KarateTypes.DESCRIPTION_CONTENT);
    /**
     * RUN_LINE_MARKERS is RUN_MARKERS without FEATURE, so only scenario and outline headers fall
     * in the narrower set.
     */
    TokenSet RUN_MARKERS = TokenSet.create(KarateTypes.FEATURE, KarateTypes.SCENARIO, KarateTypes.SCENARIO_OUTLINE);
    TokenSet RUN_LINE_MARKERS = TokenSet.create(KarateTypes.SCENARIO, KarateTypes.SCENARIO_OUTLINE);
	/**
	 * Adds BACKGROUND and EXAMPLES to the run-marker types. Every member gets the header colour.
	 */
	TokenSet HEADERS = TokenSet.create(KarateTypes.FEATURE, KarateTypes.SCENARIO, KarateTypes.SCENARIO_OUTLINE, KarateTypes.BACKGROUND, KarateTypes.EXAMPLES);
    TokenSet SEPARATORS = TokenSet.create(KarateTypes.TRIPLE_QUOTE, KarateTypes.BACKTICK, KarateTypes.PIPE, KarateTypes.PIPE_FIRST);
    /**
     * Table cells and JS template text are coloured as strings, along with quoted strings and
     * doc-string bodies.
     */
    TokenSet STRINGS = TokenSet.create(KarateTypes.DOC_STRING_CONTENT, KarateTypes.S_STRING, KarateTypes.D_STRING, KarateTypes.TABLE_CELL,
            KarateTypes.JS_TEMPLATE_CONTENT);
    /**
     * Numbers and the literals true, false and null all get the number colour.
     */
    TokenSet PRIMITIVES = TokenSet.create(KarateTypes.NUMBER, KarateTypes.TRUE, KarateTypes.FALSE, KarateTypes.NULL);
    TokenSet PARENS = TokenSet.create(KarateTypes.L_PAREN, KarateTypes.R_PAREN);

    /**
     * Despite the name, this also holds assignment forms such as EQ and PLUS_EQ, next to
     * comparison and boolean operators.
     */
    TokenSet LOGICAL_OPERATORS = TokenSet.create(
            KarateTypes.EQ, KarateTypes.EQEQ, KarateTypes.EQ_EQ_EQ,
            KarateTypes.LT_EQ, KarateTypes.GT_EQ, KarateTypes.LT, KarateTypes.GT, KarateTypes.NOTEQ, KarateTypes.NOT_EQ_EQ,
            KarateTypes.OR, KarateTypes.AND,
            KarateTypes.PLUS_EQ, KarateTypes.MINUS_EQ, KarateTypes.STAR_EQ, KarateTypes.SLASH_EQ
    );
    TokenSet BINARY_OPERATORS = TokenSet.create(
            KarateTypes.PLUS, KarateTypes.MINUS, KarateTypes.STAR, KarateTypes.SLASH, KarateTypes.PERCENT
    );
    /**
     * These are expression node types, one per operator in BINARY_OPERATORS, not lexer tokens.
     */
    TokenSet BINARY_EXPRESSIONS = TokenSet.create(
            KarateTypes.PLUS_EXPR, KarateTypes.MINUS_EXPR, KarateTypes.MUL_EXPR, KarateTypes.DIV_EXPR, KarateTypes.MOD_EXPR
    );
    TokenSet TABLE_COLS = TokenSet.create(KarateTypes.TABLE_COL);
    TokenSet IDENTS = TokenSet.create(KarateTypes.IDENT);

    /**
     * Matched last in the highlighter, so these tokens get the bad-character style only if no
     * earlier set claims them.
     */
    TokenSet BAD_CHARACTERS = TokenSet.create(TokenType.BAD_CHARACTER, KarateTypes.UNKNOWN_CONTENT);

    /**
     * These four section part types also appear at the start of BLOCK_INDENTS, so anything in this
     * set is also in that one.
     */
    TokenSet IS_INCOMPLETE = TokenSet.create(KarateTypes.BACKGROUND_PART, KarateTypes.SCENARIO_PART, KarateTypes.SCENARIO_OUTLINE_PART, KarateTypes.EXAMPLES_PART);
    TokenSet BLOCK_INDENTS = TokenSet.create(
            KarateTypes.BACKGROUND_PART, KarateTypes.SCENARIO_PART, KarateTypes.SCENARIO_OUTLINE_PART, KarateTypes.EXAMPLES_PART,
            KarateTypes.STEP, KarateTypes.COMMENT, KarateTypes.TABLE_ROW, KarateTypes.DOC_STRING, KarateTypes.OBJECT_ELEMENT,
            KarateTypes.ARRAY_ELEMENT, KarateTypes.BLOCK_ELEMENT, KarateTypes.CASE_CLAUSE, KarateTypes.DEFAULT_CLAUSE,
            KarateTypes.CASE_BLOCK
    );

    // Karate DSL keywords for highlighting
    TokenSet KEYWORDS = TokenSet.create(
            KarateTypes.KEYWORD, KarateTypes.HTTP_METHOD,
            KarateTypes.ASSIGN_KEYWORD, KarateTypes.MATCH, KarateTypes.EACH,
            KarateTypes.MATCH_TYPE, KarateTypes.TABLE,
            KarateTypes.SET, KarateTypes.REMOVE, KarateTypes.REPLACE,
            KarateTypes.CALL, KarateTypes.EVAL
    );

    // JavaScript keywords for highlighting
    TokenSet JS_KEYWORDS = TokenSet.create(
            KarateTypes.FUNCTION, KarateTypes.RETURN, KarateTypes.THROW, KarateTypes.NEW,
            KarateTypes.VAR, KarateTypes.LET, KarateTypes.CONST,
            KarateTypes.IF, KarateTypes.ELSE, KarateTypes.TYPEOF, KarateTypes.DELETE,
            KarateTypes.FOR, KarateTypes.IN, KarateTypes.OF, KarateTypes.DO, KarateTypes.WHILE,
            KarateTypes.SWITCH, KarateTypes.CASE, KarateTypes.DEFAULT
    );

}

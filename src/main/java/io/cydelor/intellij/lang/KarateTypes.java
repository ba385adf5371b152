/*
 * Declares the node types the Karate parser builds and the token types the lexer emits, then maps
 * each node type to its PSI class. The first group is built as KarateElementType and the second as
 * plain IElementType tagged with the Karate language. Factory.createElement reads a node's type
 * and walks an identity-comparison chain over the first group to pick the matching Impl class.
 * Every constant is a single shared object, because interface fields are implicitly static and
 * final, so == comparisons in the factory and elsewhere hold across the whole plugin.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import io.cydelor.intellij.lang.psi.*;

/**
 * Element and token types of the Karate parser and lexer, and the factory that makes PSI of nodes.
 */
public interface KarateTypes {

    /**
     * Node types run from here to XML_PATH, 85 constants in all, and Factory.createElement has 84
     * branches covering every one except EXPR. Adding a node type here needs a matching branch
     * below, or createElement throws AssertionError for nodes of that type.
     */
    IElementType ARRAY = new KarateElementType("ARRAY");
    IElementType ARRAY_ELEMENT = new KarateElementType("ARRAY_ELEMENT");
    IElementType ARROW_FUNCTION_ARGS = new KarateElementType("ARROW_FUNCTION_ARGS");
    IElementType ARROW_FUNCTION_EXPR = new KarateElementType("ARROW_FUNCTION_EXPR");
    IElementType ASSIGN_EXPR = new KarateElementType("ASSIGN_EXPR");
    IElementType ASSIGN_STEP = new KarateElementType("ASSIGN_STEP");
    IElementType BACKGROUND_PART = new KarateElementType("BACKGROUND_PART");
    IElementType BLOCK = new KarateElementType("BLOCK");
    IElementType BLOCK_ELEMENT = new KarateElementType("BLOCK_ELEMENT");
    IElementType CALL_STEP = new KarateElementType("CALL_STEP");
    IElementType CASE_BLOCK = new KarateElementType("CASE_BLOCK");
    IElementType CASE_CLAUSE = new KarateElementType("CASE_CLAUSE");
    IElementType COMMAND_STEP = new KarateElementType("COMMAND_STEP");
    IElementType CONDITIONAL_EXPR = new KarateElementType("CONDITIONAL_EXPR");
    IElementType DEFAULT_CLAUSE = new KarateElementType("DEFAULT_CLAUSE");
    IElementType DELETE_STATEMENT = new KarateElementType("DELETE_STATEMENT");
    IElementType DESCRIPTION = new KarateElementType("DESCRIPTION");
    IElementType DIV_EXPR = new KarateElementType("DIV_EXPR");
    IElementType DOC_STRING = new KarateElementType("DOC_STRING");
    IElementType DOC_STRING_TEXT = new KarateElementType("DOC_STRING_TEXT");
    IElementType DO_STATEMENT = new KarateElementType("DO_STATEMENT");
    IElementType EMPTY_STATEMENT = new KarateElementType("EMPTY_STATEMENT");
    IElementType EVAL_STEP = new KarateElementType("EVAL_STEP");
    IElementType EXAMPLES_PART = new KarateElementType("EXAMPLES_PART");
    /**
     * EXPR has no branch in Factory.createElement, so a node of this type passed there reaches the
     * AssertionError at the end of the chain.
     */
    IElementType EXPR = new KarateElementType("EXPR");
    IElementType EXPR_COMMA = new KarateElementType("EXPR_COMMA");
    IElementType EXPR_RHS = new KarateElementType("EXPR_RHS");
    /**
     * EXP_EXPR is its own type, separate from EXPR, and maps to KarateExpExprImpl.
     */
    IElementType EXP_EXPR = new KarateElementType("EXP_EXPR");
    /**
     * FEATURE_PART, BACKGROUND_PART, SCENARIO_PART, SCENARIO_OUTLINE_PART, EXAMPLES_PART and the
     * generic PART are six separate objects with six separate Impl classes. A test on the element
     * type for a part of any kind must list each of them.
     */
    IElementType FEATURE_PART = new KarateElementType("FEATURE_PART");
    IElementType FOR_IN_STATEMENT = new KarateElementType("FOR_IN_STATEMENT");
    IElementType FOR_STATEMENT = new KarateElementType("FOR_STATEMENT");
    IElementType FUNCTION_CALL_ARG = new KarateElementType("FUNCTION_CALL_ARG");
    IElementType FUNCTION_CALL_EXPR = new KarateElementType("FUNCTION_CALL_EXPR");
    IElementType FUNCTION_EXPR = new KarateElementType("FUNCTION_EXPR");
    IElementType FUNCTION_STATEMENT = new KarateElementType("FUNCTION_STATEMENT");
    IElementType IF_STATEMENT = new KarateElementType("IF_STATEMENT");
    IElementType JSON_PATH = new KarateElementType("JSON_PATH");
    IElementType LITERAL_EXPR = new KarateElementType("LITERAL_EXPR");
    IElementType MATCH_STEP = new KarateElementType("MATCH_STEP");
    IElementType METHOD_STEP = new KarateElementType("METHOD_STEP");
    IElementType MINUS_EXPR = new KarateElementType("MINUS_EXPR");
    IElementType MOD_EXPR = new KarateElementType("MOD_EXPR");
    IElementType MUL_EXPR = new KarateElementType("MUL_EXPR");
    IElementType NEW_EXPR = new KarateElementType("NEW_EXPR");
    IElementType OBJECT = new KarateElementType("OBJECT");
    IElementType OBJECT_ELEMENT = new KarateElementType("OBJECT_ELEMENT");
    IElementType OBJECT_KEY = new KarateElementType("OBJECT_KEY");
    IElementType OBJECT_PROPERTY = new KarateElementType("OBJECT_PROPERTY");
    IElementType PAREN_EXPR = new KarateElementType("PAREN_EXPR");
    /**
     * PART maps to KaratePartImpl and matches none of the specific *_PART types under ==.
     */
    IElementType PART = new KarateElementType("PART");
    IElementType PLUS_EXPR = new KarateElementType("PLUS_EXPR");
    IElementType POST_MIN_EXPR = new KarateElementType("POST_MIN_EXPR");
    IElementType POST_PLUS_EXPR = new KarateElementType("POST_PLUS_EXPR");
    IElementType PROPERTY_EXPR = new KarateElementType("PROPERTY_EXPR");
    IElementType REF_EXPR = new KarateElementType("REF_EXPR");
    IElementType REMOVE_STEP = new KarateElementType("REMOVE_STEP");
    IElementType REPLACE_STEP = new KarateElementType("REPLACE_STEP");
    IElementType RETURN_STATEMENT = new KarateElementType("RETURN_STATEMENT");
    IElementType SCENARIO_OUTLINE_PART = new KarateElementType("SCENARIO_OUTLINE_PART");
    IElementType SCENARIO_PART = new KarateElementType("SCENARIO_PART");
    IElementType SET_RHS = new KarateElementType("SET_RHS");
    IElementType SET_STEP = new KarateElementType("SET_STEP");
    /**
     * STATEMENT and STEP each have their own Impl class, separate from the specific *_STATEMENT
     * and *_STEP types, so a node of a specific type is never == either of these.
     */
    IElementType STATEMENT = new KarateElementType("STATEMENT");
    IElementType STEP = new KarateElementType("STEP");
    IElementType STEP_CONTENT = new KarateElementType("STEP_CONTENT");
    IElementType STEP_JS = new KarateElementType("STEP_JS");
    /**
     * STRING_LITERAL is a node type with an Impl class, unlike the D_STRING and S_STRING tokens
     * below, which have no Factory branch.
     */
    IElementType STRING_LITERAL = new KarateElementType("STRING_LITERAL");
    IElementType SWITCH_STATEMENT = new KarateElementType("SWITCH_STATEMENT");
    IElementType TABLE_COL = new KarateElementType("TABLE_COL");
    IElementType TABLE_ROW = new KarateElementType("TABLE_ROW");
    IElementType TABLE_ROWS = new KarateElementType("TABLE_ROWS");
    IElementType TABLE_STEP = new KarateElementType("TABLE_STEP");
    IElementType TAGS = new KarateElementType("TAGS");
    IElementType TERNARY_EXPR = new KarateElementType("TERNARY_EXPR");
    IElementType TEXT_STEP = new KarateElementType("TEXT_STEP");
    IElementType THROW_STATEMENT = new KarateElementType("THROW_STATEMENT");
    IElementType TYPEOF_EXPR = new KarateElementType("TYPEOF_EXPR");
    IElementType UNARY_MIN_EXPR = new KarateElementType("UNARY_MIN_EXPR");
    IElementType UNARY_NOT_EXPR = new KarateElementType("UNARY_NOT_EXPR");
    IElementType UNARY_PLUS_EXPR = new KarateElementType("UNARY_PLUS_EXPR");
    IElementType UNARY_TILDE_EXPR = new KarateElementType("UNARY_TILDE_EXPR");
    IElementType VAR_STATEMENT = new KarateElementType("VAR_STATEMENT");
    IElementType WHILE_STATEMENT = new KarateElementType("WHILE_STATEMENT");
    IElementType XML = new KarateElementType("XML");
    IElementType XML_PATH = new KarateElementType("XML_PATH");

    /**
     * Token types start here, 105 of them through XML_PATH_CONTENT. Each IElementType constructor
     * call registers a new type with the platform, so these must be built only once, which the
     * static final fields ensure. None of them has a Factory branch, so createElement throws if
     * given a node of one.
     */
    IElementType AND = new IElementType("AND", KarateLanguage.INSTANCE);
    IElementType ASSIGN_KEYWORD = new IElementType("ASSIGN_KEYWORD", KarateLanguage.INSTANCE);
    IElementType BACKGROUND = new IElementType("BACKGROUND", KarateLanguage.INSTANCE);
    IElementType BACKTICK = new IElementType("BACKTICK", KarateLanguage.INSTANCE);
    /**
     * B_COMMENT, COMMENT and L_COMMENT are three separate objects, so a check against one never
     * matches the others.
     */
    IElementType B_COMMENT = new IElementType("B_COMMENT", KarateLanguage.INSTANCE);
    IElementType CALL = new IElementType("CALL", KarateLanguage.INSTANCE);
    IElementType CASE = new IElementType("CASE", KarateLanguage.INSTANCE);
    IElementType COLON = new IElementType("COLON", KarateLanguage.INSTANCE);
    IElementType COMMA = new IElementType("COMMA", KarateLanguage.INSTANCE);
    IElementType COMMENT = new IElementType("COMMENT", KarateLanguage.INSTANCE);
    IElementType CONST = new IElementType("CONST", KarateLanguage.INSTANCE);
    IElementType DEFAULT = new IElementType("DEFAULT", KarateLanguage.INSTANCE);
    IElementType DELETE = new IElementType("DELETE", KarateLanguage.INSTANCE);
    IElementType DESCRIPTION_CONTENT = new IElementType("DESCRIPTION_CONTENT", KarateLanguage.INSTANCE);
    IElementType DO = new IElementType("DO", KarateLanguage.INSTANCE);
    IElementType DOC_STRING_CONTENT = new IElementType("DOC_STRING_CONTENT", KarateLanguage.INSTANCE);
    IElementType DOC_STRING_XML_CONTENT = new IElementType("DOC_STRING_XML_CONTENT", KarateLanguage.INSTANCE);
    IElementType DOT = new IElementType("DOT", KarateLanguage.INSTANCE);
    IElementType D_STRING = new IElementType("D_STRING", KarateLanguage.INSTANCE);
    IElementType EACH = new IElementType("EACH", KarateLanguage.INSTANCE);
    IElementType ELSE = new IElementType("ELSE", KarateLanguage.INSTANCE);
    /**
     * EQ, EQEQ, EQ_EQ and EQ_EQ_EQ are four distinct token types; code that handles equality
     * tokens must name each one it means to accept.
     */
    IElementType EQ = new IElementType("EQ", KarateLanguage.INSTANCE);
    IElementType EQEQ = new IElementType("EQEQ", KarateLanguage.INSTANCE);
    IElementType EQ_EQ = new IElementType("EQ_EQ", KarateLanguage.INSTANCE);
    IElementType EQ_EQ_EQ = new IElementType("EQ_EQ_EQ", KarateLanguage.INSTANCE);
    IElementType EQ_GT = new IElementType("EQ_GT", KarateLanguage.INSTANCE);
    IElementType EVAL = new IElementType("EVAL", KarateLanguage.INSTANCE);
    IElementType EXAMPLES = new IElementType("EXAMPLES", KarateLanguage.INSTANCE);
    IElementType FALSE = new IElementType("FALSE", KarateLanguage.INSTANCE);
    IElementType FEATURE = new IElementType("FEATURE", KarateLanguage.INSTANCE);
    IElementType FOR = new IElementType("FOR", KarateLanguage.INSTANCE);
    IElementType FUNCTION = new IElementType("FUNCTION", KarateLanguage.INSTANCE);
    IElementType GT = new IElementType("GT", KarateLanguage.INSTANCE);
    IElementType GT_EQ = new IElementType("GT_EQ", KarateLanguage.INSTANCE);
    /**
     * HTTP_METHOD and METHOD are separate tokens, and both differ from the METHOD_STEP node type
     * above.
     */
    IElementType HTTP_METHOD = new IElementType("HTTP_METHOD", KarateLanguage.INSTANCE);
    IElementType IDENT = new IElementType("IDENT", KarateLanguage.INSTANCE);
    IElementType IF = new IElementType("IF", KarateLanguage.INSTANCE);
    IElementType IN = new IElementType("IN", KarateLanguage.INSTANCE);
    IElementType JSON_PATH_CONTENT = new IElementType("JSON_PATH_CONTENT", KarateLanguage.INSTANCE);
    IElementType JS_TEMPLATE_CONTENT = new IElementType("JS_TEMPLATE_CONTENT", KarateLanguage.INSTANCE);
    IElementType KEYWORD = new IElementType("KEYWORD", KarateLanguage.INSTANCE);
    IElementType LET = new IElementType("LET", KarateLanguage.INSTANCE);
    IElementType LT = new IElementType("LT", KarateLanguage.INSTANCE);
    IElementType LT_EQ = new IElementType("LT_EQ", KarateLanguage.INSTANCE);
    IElementType L_BRACKET = new IElementType("L_BRACKET", KarateLanguage.INSTANCE);
    IElementType L_COMMENT = new IElementType("L_COMMENT", KarateLanguage.INSTANCE);
    IElementType L_CURLY = new IElementType("L_CURLY", KarateLanguage.INSTANCE);
    IElementType L_PAREN = new IElementType("L_PAREN", KarateLanguage.INSTANCE);
    IElementType MATCH = new IElementType("MATCH", KarateLanguage.INSTANCE);
    IElementType MATCH_TYPE = new IElementType("MATCH_TYPE", KarateLanguage.INSTANCE);
    IElementType METHOD = new IElementType("METHOD", KarateLanguage.INSTANCE);
    IElementType MINUS = new IElementType("MINUS", KarateLanguage.INSTANCE);
    IElementType MINUS_EQ = new IElementType("MINUS_EQ", KarateLanguage.INSTANCE);
    IElementType MINUS_MINUS = new IElementType("MINUS_MINUS", KarateLanguage.INSTANCE);
    IElementType NEW = new IElementType("NEW", KarateLanguage.INSTANCE);
    IElementType NOT = new IElementType("NOT", KarateLanguage.INSTANCE);
    /**
     * NOTEQ, NOT_EQ and NOT_EQ_EQ are distinct objects, so an == test against one of them fails
     * for the others.
     */
    IElementType NOTEQ = new IElementType("NOTEQ", KarateLanguage.INSTANCE);
    IElementType NOT_EQ = new IElementType("NOT_EQ", KarateLanguage.INSTANCE);
    IElementType NOT_EQ_EQ = new IElementType("NOT_EQ_EQ", KarateLanguage.INSTANCE);
    IElementType NOT_NOT = new IElementType("NOT_NOT", KarateLanguage.INSTANCE);
    IElementType NULL = new IElementType("NULL", KarateLanguage.INSTANCE);
    IElementType NUMBER = new IElementType("NUMBER", KarateLanguage.INSTANCE);
    IElementType OF = new IElementType("OF", KarateLanguage.INSTANCE);
    IElementType OR = new IElementType("OR", KarateLanguage.INSTANCE);
    IElementType PERCENT = new IElementType("PERCENT", KarateLanguage.INSTANCE);
    IElementType PIPE = new IElementType("PIPE", KarateLanguage.INSTANCE);
    IElementType PIPE_FIRST = new IElementType("PIPE_FIRST", KarateLanguage.INSTANCE);
    IElementType PLUS = new IElementType("PLUS", KarateLanguage.INSTANCE);
    IElementType PLUS_EQ = new IElementType("PLUS_EQ", KarateLanguage.INSTANCE);
    IElementType PLUS_PLUS = new IElementType("PLUS_PLUS", KarateLanguage.INSTANCE);
    IElementType PREFIX = new IElementType("PREFIX", KarateLanguage.INSTANCE);
    IElementType QUESTION = new IElementType("QUESTION", KarateLanguage.INSTANCE);
    IElementType REMOVE = new IElementType("REMOVE", KarateLanguage.INSTANCE);
    IElementType REMOVE_CONTENT = new IElementType("REMOVE_CONTENT", KarateLanguage.INSTANCE);
    IElementType REPLACE = new IElementType("REPLACE", KarateLanguage.INSTANCE);
    IElementType RETURN = new IElementType("RETURN", KarateLanguage.INSTANCE);
    IElementType R_BRACKET = new IElementType("R_BRACKET", KarateLanguage.INSTANCE);
    IElementType R_CURLY = new IElementType("R_CURLY", KarateLanguage.INSTANCE);
    IElementType R_PAREN = new IElementType("R_PAREN", KarateLanguage.INSTANCE);
    IElementType SCENARIO = new IElementType("SCENARIO", KarateLanguage.INSTANCE);
    IElementType SCENARIO_OUTLINE = new IElementType("SCENARIO_OUTLINE", KarateLanguage.INSTANCE);
    IElementType SEMICOLON = new IElementType("SEMICOLON", KarateLanguage.INSTANCE);
    IElementType SET = new IElementType("SET", KarateLanguage.INSTANCE);
    IElementType SLASH = new IElementType("SLASH", KarateLanguage.INSTANCE);
    IElementType SLASH_EQ = new IElementType("SLASH_EQ", KarateLanguage.INSTANCE);
    IElementType STAR = new IElementType("STAR", KarateLanguage.INSTANCE);
    IElementType STAR_EQ = new IElementType("STAR_EQ", KarateLanguage.INSTANCE);
    IElementType STAR_STAR = new IElementType("STAR_STAR", KarateLanguage.INSTANCE);
    IElementType SWITCH = new IElementType("SWITCH", KarateLanguage.INSTANCE);
    /**
     * S_STRING and D_STRING are separate token types; handling string tokens means checking both.
     */
    IElementType S_STRING = new IElementType("S_STRING", KarateLanguage.INSTANCE);
    IElementType TABLE = new IElementType("TABLE", KarateLanguage.INSTANCE);
    IElementType TABLE_CELL = new IElementType("TABLE_CELL", KarateLanguage.INSTANCE);
    IElementType TAG = new IElementType("TAG", KarateLanguage.INSTANCE);
    IElementType TEXT = new IElementType("TEXT", KarateLanguage.INSTANCE);
    IElementType THROW = new IElementType("THROW", KarateLanguage.INSTANCE);
    IElementType TILDE_TILDE = new IElementType("TILDE_TILDE", KarateLanguage.INSTANCE);
    IElementType TRIPLE_QUOTE = new IElementType("TRIPLE_QUOTE", KarateLanguage.INSTANCE);
    IElementType TRUE = new IElementType("TRUE", KarateLanguage.INSTANCE);
    IElementType TYPEOF = new IElementType("TYPEOF", KarateLanguage.INSTANCE);
    IElementType UNKNOWN_CONTENT = new IElementType("UNKNOWN_CONTENT", KarateLanguage.INSTANCE);
    IElementType VAR = new IElementType("VAR", KarateLanguage.INSTANCE);
    IElementType WHILE = new IElementType("WHILE", KarateLanguage.INSTANCE);
    IElementType WS_LF = new IElementType("WS_LF", KarateLanguage.INSTANCE);
    IElementType XML_CONTENT = new IElementType("XML_CONTENT", KarateLanguage.INSTANCE);
    IElementType XML_PATH_CONTENT = new IElementType("XML_PATH_CONTENT", KarateLanguage.INSTANCE);

    /**
     * Holds only the static mapping from node type to PSI class; it keeps no state.
     */
    class Factory {
        /**
         * Returns a new PSI object on each call, chosen by the node's element type alone. Only
         * node types from the first group, EXPR excepted, are accepted; any other type, a token
         * type included, ends in AssertionError.
         */
        public static PsiElement createElement(ASTNode node) {
            IElementType type = node.getElementType();
            // Identity comparison is enough because each type is one shared constant. Branches
            // follow the alphabetical order of the constants, so later types take more tests: an
            // XML_PATH node is matched on the 84th comparison.
            if (type == ARRAY) {
                return new KarateArrayImpl(node);
            } else if (type == ARRAY_ELEMENT) {
                return new KarateArrayElementImpl(node);
            } else if (type == ARROW_FUNCTION_ARGS) {
                return new KarateArrowFunctionArgsImpl(node);
            } else if (type == ARROW_FUNCTION_EXPR) {
                return new KarateArrowFunctionExprImpl(node);
            } else if (type == ASSIGN_EXPR) {
                return new KarateAssignExprImpl(node);
            } else if (type == ASSIGN_STEP) {
                return new KarateAssignStepImpl(node);
            } else if (type == BACKGROUND_PART) {
                return new KarateBackgroundPartImpl(node);
            } else if (type == BLOCK) {
                return new KarateBlockImpl(node);
            } else if (type == BLOCK_ELEMENT) {
                return new KarateBlockElementImpl(node);
            } else if (type == CALL_STEP) {
                return new KarateCallStepImpl(node);
            } else if (type == CASE_BLOCK) {
                return new KarateCaseBlockImpl(node);
            } else if (type == CASE_CLAUSE) {
                return new KarateCaseClauseImpl(node);
            } else if (type == COMMAND_STEP) {
                return new KarateCommandStepImpl(node);
            } else if (type == CONDITIONAL_EXPR) {
                return new KarateConditionalExprImpl(node);
            } else if (type == DEFAULT_CLAUSE) {
                return new KarateDefaultClauseImpl(node);
            } else if (type == DELETE_STATEMENT) {
                return new KarateDeleteStatementImpl(node);
            } else if (type == DESCRIPTION) {
                return new KarateDescriptionImpl(node);
            } else if (type == DIV_EXPR) {
                return new KarateDivExprImpl(node);
            } else if (type == DOC_STRING) {
                return new KarateDocStringImpl(node);
            } else if (type == DOC_STRING_TEXT) {
                return new KarateDocStringTextImpl(node);
            } else if (type == DO_STATEMENT) {
                return new KarateDoStatementImpl(node);
            } else if (type == EMPTY_STATEMENT) {
                return new KarateEmptyStatementImpl(node);
            } else if (type == EVAL_STEP) {
                return new KarateEvalStepImpl(node);
            } else if (type == EXAMPLES_PART) {
                return new KarateExamplesPartImpl(node);
            } else if (type == EXPR_COMMA) {
                return new KarateExprCommaImpl(node);
            } else if (type == EXPR_RHS) {
                return new KarateExprRhsImpl(node);
            } else if (type == EXP_EXPR) {
                return new KarateExpExprImpl(node);
            } else if (type == FEATURE_PART) {
                return new KarateFeaturePartImpl(node);
            } else if (type == FOR_IN_STATEMENT) {
                return new KarateForInStatementImpl(node);
            } else if (type == FOR_STATEMENT) {
                return new KarateForStatementImpl(node);
            } else if (type == FUNCTION_CALL_ARG) {
                return new KarateFunctionCallArgImpl(node);
            } else if (type == FUNCTION_CALL_EXPR) {
                return new KarateFunctionCallExprImpl(node);
            } else if (type == FUNCTION_EXPR) {
                return new KarateFunctionExprImpl(node);
            } else if (type == FUNCTION_STATEMENT) {
                return new KarateFunctionStatementImpl(node);
            } else if (type == IF_STATEMENT) {
                return new KarateIfStatementImpl(node);
            } else if (type == JSON_PATH) {
                return new KarateJsonPathImpl(node);
            } else if (type == LITERAL_EXPR) {
                return new KarateLiteralExprImpl(node);
            } else if (type == MATCH_STEP) {
                return new KarateMatchStepImpl(node);
            } else if (type == METHOD_STEP) {
                return new KarateMethodStepImpl(node);
            } else if (type == MINUS_EXPR) {
                return new KarateMinusExprImpl(node);
            } else if (type == MOD_EXPR) {
                return new KarateModExprImpl(node);
            } else if (type == MUL_EXPR) {
                return new KarateMulExprImpl(node);
            } else if (type == NEW_EXPR) {
                return new KarateNewExprImpl(node);
            } else if (type == OBJECT) {
                return new KarateObjectImpl(node);
            } else if (type == OBJECT_ELEMENT) {
                return new KarateObjectElementImpl(node);
            } else if (type == OBJECT_KEY) {
                return new KarateObjectKeyImpl(node);
            } else if (type == OBJECT_PROPERTY) {
                return new KarateObjectPropertyImpl(node);
            } else if (type == PAREN_EXPR) {
                return new KarateParenExprImpl(node);
            } else if (type == PART) {
                return new KaratePartImpl(node);
            } else if (type == PLUS_EXPR) {
                return new KaratePlusExprImpl(node);
            } else if (type == POST_MIN_EXPR) {
                return new KaratePostMinExprImpl(node);
            } else if (type == POST_PLUS_EXPR) {
                return new KaratePostPlusExprImpl(node);
            } else if (type == PROPERTY_EXPR) {
                return new KaratePropertyExprImpl(node);
            } else if (type == REF_EXPR) {
                return new KarateRefExprImpl(node);
            } else if (type == REMOVE_STEP) {
                return new KarateRemoveStepImpl(node);
            } else if (type == REPLACE_STEP) {
                return new KarateReplaceStepImpl(node);
            } else if (type == RETURN_STATEMENT) {
                return new KarateReturnStatementImpl(node);
            } else if (type == SCENARIO_OUTLINE_PART) {
                return new KarateScenarioOutlinePartImpl(node);
            } else if (type == SCENARIO_PART) {
                return new KarateScenarioPartImpl(node);
            } else if (type == SET_RHS) {
                return new KarateSetRhsImpl(node);
            } else if (type == SET_STEP) {
                return new KarateSetStepImpl(node);
            } else if (type == STATEMENT) {
                return new KarateStatementImpl(node);
            } else if (type == STEP) {
                return new KarateStepImpl(node);
            } else if (type == STEP_CONTENT) {
                return new KarateStepContentImpl(node);
            } else if (type == STEP_JS) {
                return new KarateStepJsImpl(node);
            } else if (type == STRING_LITERAL) {
                return new KarateStringLiteralImpl(node);
            } else if (type == SWITCH_STATEMENT) {
                return new KarateSwitchStatementImpl(node);
            } else if (type == TABLE_COL) {
                return new KarateTableColImpl(node);
            } else if (type == TABLE_ROW) {
                // Example: a node of type TABLE_ROW fails the 68 earlier tests, matches on the
                // 69th and gets a new KarateTableRowImpl wrapping that same node.
                return new KarateTableRowImpl(node);
            } else if (type == TABLE_ROWS) {
                return new KarateTableRowsImpl(node);
            } else if (type == TABLE_STEP) {
                return new KarateTableStepImpl(node);
            } else if (type == TAGS) {
                return new KarateTagsImpl(node);
            } else if (type == TERNARY_EXPR) {
                return new KarateTernaryExprImpl(node);
            } else if (type == TEXT_STEP) {
                return new KarateTextStepImpl(node);
            } else if (type == THROW_STATEMENT) {
                return new KarateThrowStatementImpl(node);
            } else if (type == TYPEOF_EXPR) {
                return new KarateTypeofExprImpl(node);
            } else if (type == UNARY_MIN_EXPR) {
                return new KarateUnaryMinExprImpl(node);
            } else if (type == UNARY_NOT_EXPR) {
                return new KarateUnaryNotExprImpl(node);
            } else if (type == UNARY_PLUS_EXPR) {
                return new KarateUnaryPlusExprImpl(node);
            } else if (type == UNARY_TILDE_EXPR) {
                return new KarateUnaryTildeExprImpl(node);
            } else if (type == VAR_STATEMENT) {
                return new KarateVarStatementImpl(node);
            } else if (type == WHILE_STATEMENT) {
                return new KarateWhileStatementImpl(node);
            } else if (type == XML) {
                return new KarateXmlImpl(node);
            } else if (type == XML_PATH) {
                return new KarateXmlPathImpl(node);
            }
            // An explicit throw, so it fires even when assertions are disabled; the message shows
            // the type's debug name, such as EXPR.
            throw new AssertionError("Unknown element type: " + type);
        }
    }
}

/*
 * Parses Karate feature files, including their embedded JavaScript-like expressions, into a PSI
 * tree by recursive descent over a PsiBuilder. parse hands control to parseLight, which opens a
 * root section and calls karate_file; from there the feature, background and scenario parts
 * descend into steps, each step being either a keyword form in step_content or script in step_js,
 * and both end in expr and expr_0, which resolve operator priority with a numeric threshold. Every
 * rule method is static, keeps no state of its own and shares only the builder, whose markers each
 * method opens and closes in strict nesting. Each method takes a nesting depth l, which callers
 * pass on incremented by one, and returns whether its rule matched.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import static com.intellij.lang.parser.GeneratedParserUtilBase._AND_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._LEFT_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static io.cydelor.intellij.lang.KarateTypes.*;

/**
 * Serves both parser interfaces with one instance that holds nothing, so the static rules can also
 * be called from outside with any builder and depth.
 */
public class KarateParser implements PsiParser, LightPsiParser {

  @Override
  public ASTNode parse(IElementType t, PsiBuilder b) {
    // parseLight must finish building the tree before getTreeBuilt is asked for its root, so these
    // two calls cannot be swapped.
    parseLight(t, b);
    return b.getTreeBuilt();
  }

  public void parseLight(IElementType t, PsiBuilder b) {
    boolean r;
    // From here on every rule works on the builder returned by adapt_builder_, which also receives
    // EXTENDS_SETS_; b is reassigned so that parse_root_ and exit_section_ see that same builder.
    b = KarateParserWrapper.adapt_builder_(t, b, this, EXTENDS_SETS_);
    // The root marker is opened at level 0 before any rule runs. exit_section_ closes it as type t
    // and is passed true and the wrapper's TRUE_CONDITION, so the root is closed even when
    // karate_file returns false, for example when a file does not begin with a TAG or FEATURE
    // token.
    Marker m = KarateParserWrapper.enter_section_(b, 0, _COLLAPSE_, null);
    r = parse_root_(t, b);
    KarateParserWrapper.exit_section_(b, 0, m, t, r, true, KarateParserWrapper.TRUE_CONDITION);
  }

  protected boolean parse_root_(IElementType t, PsiBuilder b) {
    // The instance entry point starts the depth at 0, and the static overload then hands depth 1
    // to karate_file.
    return parse_root_(t, b, 0);
  }

  static boolean parse_root_(IElementType t, PsiBuilder b, int l) {
    return karate_file(b, l + 1);
  }

  /**
   * Two groups of node types, passed to adapt_builder_ so the builder can treat a type as a member
   * of a family. The first covers PART and every concrete part kind, which part relies on when its
   * _COLLAPSE_ wrapper meets a scenario or outline part. The second lists every expression node
   * type that expr and its helpers build, plus EXPR.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    KarateParserWrapper.create_token_set_(BACKGROUND_PART, EXAMPLES_PART, FEATURE_PART, PART, SCENARIO_OUTLINE_PART, SCENARIO_PART),
    KarateParserWrapper.create_token_set_(ARROW_FUNCTION_EXPR, ASSIGN_EXPR, CONDITIONAL_EXPR, DIV_EXPR, EXPR, EXP_EXPR,
      FUNCTION_CALL_EXPR, FUNCTION_EXPR, LITERAL_EXPR, MINUS_EXPR, MOD_EXPR, MUL_EXPR, NEW_EXPR, PAREN_EXPR, PLUS_EXPR,
      POST_MIN_EXPR, POST_PLUS_EXPR, PROPERTY_EXPR, REF_EXPR, TERNARY_EXPR, TYPEOF_EXPR, UNARY_MIN_EXPR, UNARY_NOT_EXPR,
      UNARY_PLUS_EXPR, UNARY_TILDE_EXPR),
  };

  /* ********************************************************** */
  // L_BRACKET array_element* R_BRACKET
  public static boolean array(PsiBuilder b, int l) {
    // Every rule opens with this check: l grows by one per nested call, and once recursion_guard_
    // refuses the depth, the rule gives up with false instead of overflowing the stack on deeply
    // nested input.
    if (!KarateParserWrapper.recursion_guard_(b, l, "array")) {
      return false;
    }
    // A cheap look at the next token rejects a non-array before any marker is opened, so
    // literal_expr can pass over this alternative at almost no cost.
    if (!KarateParserWrapper.nextTokenIs(b, L_BRACKET)) {
      return false;
    }
    boolean r;
    // The plain section is closed as ARRAY only when all three parts succeed; on failure
    // exit_section_ rewinds to the marker, so a half-read "[1, 2" leaves nothing consumed for the
    // next alternative in literal_expr.
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, L_BRACKET);
    // array_1 always returns true once past its guard, so only the brackets can make the array
    // fail; "[]" is a valid empty ARRAY.
    r = r && array_1(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_BRACKET);
    KarateParserWrapper.exit_section_(b, m, ARRAY, r);
    return r;
  }

  // array_element*
  private static boolean array_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "array_1")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!array_element(b, l + 1)) {
        break;
      }
      // If an element reports success without moving the builder past position c,
      // empty_element_parsed_guard_ ends the loop, because repeating a rule that consumed nothing
      // would spin forever; the same guard closes every star and plus loop below.
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "array_1", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // expr (COMMA | &R_BRACKET)
  public static boolean array_element(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "array_element")) {
      return false;
    }
    boolean r;
    // The "<array element>" name is what error messages show when an element is expected here; the
    // ARRAY_ELEMENT node is kept only when both the expression and its terminator match.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, ARRAY_ELEMENT, "<array element>");
    r = expr(b, l + 1, -1);
    // Each element must end in a comma or sit right before R_BRACKET. Tracing "[1, 2]": the first
    // element reads 1 and eats the comma, the second reads 2 and only peeks at R_BRACKET, and
    // array then consumes the bracket itself.
    r = r && array_element_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // COMMA | &R_BRACKET
  private static boolean array_element_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "array_element_1")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    // A comma is always taken when present, so a trailing comma as in "[1,]" is accepted: element
    // 1 eats it, the next element finds no expression and fails, and the loop ends right before
    // R_BRACKET.
    boolean r = KarateParserWrapper.consumeToken(b, COMMA);
    if (!r) {
      r = array_element_1_1(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // &R_BRACKET
  private static boolean array_element_1_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "array_element_1_1")) {
      return false;
    }
    boolean r;
    // The _AND_ frame makes this a lookahead: consumeToken checks for R_BRACKET, but exit_section_
    // restores the position, so the bracket is left for array to consume.
    Marker m = KarateParserWrapper.enter_section_(b, l, _AND_);
    r = KarateParserWrapper.consumeToken(b, R_BRACKET);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // IDENT | L_PAREN function_arg* R_PAREN
  public static boolean arrow_function_args(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "arrow_function_args")) {
      return false;
    }
    // The named check records "<arrow function args>" as the expected item when neither IDENT nor
    // L_PAREN comes next.
    if (!KarateParserWrapper.nextTokenIs(b, "<arrow function args>", IDENT, L_PAREN)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, ARROW_FUNCTION_ARGS, "<arrow function args>");
    // A bare identifier is a single parameter, as in "x => x"; a parenthesised list is tried only
    // when that identifier is missing.
    r = KarateParserWrapper.consumeToken(b, IDENT);
    if (!r) {
      r = arrow_function_args_1(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // L_PAREN function_arg* R_PAREN
  private static boolean arrow_function_args_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "arrow_function_args_1")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeToken(b, L_PAREN);
    // Parameters reuse function_arg, so each is a full expression closed by a comma or by a peek
    // at R_PAREN; "()" is allowed because the star loop accepts zero parameters.
    r = r && arrow_function_args_1_1(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // function_arg*
  private static boolean arrow_function_args_1_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "arrow_function_args_1_1")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!function_arg(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "arrow_function_args_1_1", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // ASSIGN_KEYWORD IDENT EQ (doc_string | expr_comma | expr_rhs)
  public static boolean assign_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "assign_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, ASSIGN_KEYWORD)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, ASSIGN_STEP, null);
    // The pin value 1 passed to consumeTokens means that once ASSIGN_KEYWORD is read, a missing
    // IDENT or EQ is reported as an error while the call still returns true, so the step stays
    // committed and its value is still parsed.
    r = KarateParserWrapper.consumeTokens(b, 1, ASSIGN_KEYWORD, IDENT, EQ);
    // p records that the keyword matched. Because exit_section_ is told the rule is pinned, the
    // ASSIGN_STEP node is kept with errors even if the value fails, and returning r || p tells
    // step_content not to try its other alternatives.
    p = r; // pin = 1
    r = r && assign_step_3(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // doc_string | expr_comma | expr_rhs
  private static boolean assign_step_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "assign_step_3")) {
      return false;
    }
    boolean r;
    // Order matters: doc_string comes first for a triple-quoted value, then expr_comma before
    // expr_rhs, because expr_rhs would stop after the first expression and strand the rest. For
    // "a, b" expr_comma reads both; for "a" alone it needs a comma, fails and is rewound, and
    // expr_rhs reads a.
    r = doc_string(b, l + 1);
    if (!r) {
      r = expr_comma(b, l + 1);
    }
    if (!r) {
      r = expr_rhs(b, l + 1);
    }
    return r;
  }

  /* ********************************************************** */
  // BACKGROUND description? step*
  public static boolean background_part(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "background_part")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, BACKGROUND)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, BACKGROUND_PART, null);
    r = KarateParserWrapper.consumeToken(b, BACKGROUND);
    p = r; // pin = 1
    r = r && KarateParserWrapper.report_error_(b, background_part_1(b, l + 1));
    // Pin 1 commits the node at BACKGROUND. Because p heads this chain, step* is parsed even when
    // an earlier piece failed, and r then tells whether every piece succeeded, so one broken piece
    // does not hide the steps after it.
    r = p && background_part_2(b, l + 1) && r;
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // description?
  private static boolean background_part_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "background_part_1")) {
      return false;
    }
    // The result is ignored: a missing description is fine, and the builder stays where it was.
    description(b, l + 1);
    return true;
  }

  // step*
  private static boolean background_part_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "background_part_2")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      // Steps are read until one fails to start; each step is pinned at its PREFIX token, so a
      // broken step still counts as read and the loop moves on to the next.
      if (!step(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "background_part_2", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // L_CURLY block_element* R_CURLY
  public static boolean block(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "block")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, L_CURLY)) {
      return false;
    }
    boolean r;
    // block and object both open with L_CURLY. statement tries block first, so a brace at the
    // start of a statement is read as a BLOCK whenever that succeeds, while object is reached only
    // through literal_expr inside expressions.
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, L_CURLY);
    // block_1 accepts zero statements, so "{}" is a valid empty BLOCK.
    r = r && block_1(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_CURLY);
    KarateParserWrapper.exit_section_(b, m, BLOCK, r);
    return r;
  }

  // block_element*
  private static boolean block_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "block_1")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!block_element(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "block_1", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // statement
  public static boolean block_element(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "block_element")) {
      return false;
    }
    boolean r;
    // Each statement inside braces gets its own BLOCK_ELEMENT wrapper, built only when statement
    // succeeds.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, BLOCK_ELEMENT, "<block element>");
    r = statement(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CALL expr expr?
  public static boolean call_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "call_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, CALL)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, CALL_STEP, null);
    r = KarateParserWrapper.consumeToken(b, CALL);
    p = r; // pin = 1
    // The first expression is the callee; report_error_ flags it when missing, while p keeps the
    // CALL_STEP. For "call f x", expr reads f and stops because no operator follows, then
    // call_step_2 reads x.
    r = r && KarateParserWrapper.report_error_(b, expr(b, l + 1, -1));
    r = p && call_step_2(b, l + 1) && r;
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // expr?
  private static boolean call_step_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "call_step_2")) {
      return false;
    }
    // The second expression is optional, so its result is ignored.
    expr(b, l + 1, -1);
    return true;
  }

  /* ********************************************************** */
  // statement+
  public static boolean case_block(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "case_block")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, CASE_BLOCK, "<case block>");
    // A case body needs at least one statement. When "case 1:" is directly followed by another
    // CASE, case_block fails, case_clause is rewound whole, and the switch must find DEFAULT or
    // R_CURLY next. The loop stops on its own at CASE, DEFAULT or R_CURLY, since no statement
    // alternative starts with those tokens.
    r = statement(b, l + 1);
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!statement(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "case_block", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CASE expr COLON case_block
  public static boolean case_clause(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "case_clause")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, CASE)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // There is no pin here, so a missing COLON or body rolls back the whole clause, CASE token
    // included.
    r = KarateParserWrapper.consumeToken(b, CASE);
    r = r && expr(b, l + 1, -1);
    r = r && KarateParserWrapper.consumeToken(b, COLON);
    r = r && case_block(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, CASE_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // KEYWORD (doc_string | expr_comma | expr_rhs)
  public static boolean command_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "command_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, KEYWORD)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, COMMAND_STEP, null);
    // Same shape as assign_step without the name: KEYWORD is pinned, then a doc string, a comma
    // list or one right-hand side is tried, in that order.
    r = KarateParserWrapper.consumeToken(b, KEYWORD);
    p = r; // pin = 1
    r = r && command_step_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // doc_string | expr_comma | expr_rhs
  private static boolean command_step_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "command_step_1")) {
      return false;
    }
    boolean r;
    r = doc_string(b, l + 1);
    if (!r) {
      r = expr_comma(b, l + 1);
    }
    if (!r) {
      r = expr_rhs(b, l + 1);
    }
    return r;
  }

  /* ********************************************************** */
  // DEFAULT COLON case_block
  public static boolean default_clause(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "default_clause")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, DEFAULT)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // Pin 0 means no pin: DEFAULT and COLON must both be present, otherwise the clause fails and
    // is rewound.
    r = KarateParserWrapper.consumeTokens(b, 0, DEFAULT, COLON);
    r = r && case_block(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, DEFAULT_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // DELETE expr
  public static boolean delete_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "delete_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, DELETE)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, DELETE);
    r = r && expr(b, l + 1, -1);
    KarateParserWrapper.exit_section_(b, m, DELETE_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // DESCRIPTION_CONTENT+
  public static boolean description(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "description")) {
      return false;
    }
    // Gathers consecutive DESCRIPTION_CONTENT tokens, at least one, into a single DESCRIPTION
    // node; the nextTokenIs check makes the optional callers cheap when there is none.
    if (!KarateParserWrapper.nextTokenIs(b, DESCRIPTION_CONTENT)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, DESCRIPTION_CONTENT);
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!KarateParserWrapper.consumeToken(b, DESCRIPTION_CONTENT)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "description", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, m, DESCRIPTION, r);
    return r;
  }

  /* ********************************************************** */
  // DO statement WHILE L_PAREN expr R_PAREN
  public static boolean do_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "do_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, DO)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, DO);
    // The rule reads DO statement WHILE ( expr ); the closing eos is not part of it, and
    // statement_6 requires it after the R_PAREN.
    r = r && statement(b, l + 1);
    r = r && KarateParserWrapper.consumeTokens(b, 0, WHILE, L_PAREN);
    r = r && expr(b, l + 1, -1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    KarateParserWrapper.exit_section_(b, m, DO_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // TRIPLE_QUOTE (statement+ | xml | doc_string_text) TRIPLE_QUOTE
  public static boolean doc_string(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "doc_string")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, TRIPLE_QUOTE)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, DOC_STRING, null);
    r = KarateParserWrapper.consumeToken(b, TRIPLE_QUOTE);
    // Pinned at the opening TRIPLE_QUOTE: if the content or the closing quote is missing, errors
    // are reported, but the DOC_STRING node is kept and the caller sees success.
    p = r; // pin = 1
    r = r && KarateParserWrapper.report_error_(b, doc_string_1(b, l + 1));
    // The closing quote is looked for even when the content reported an error, since p rather than
    // r guards this step.
    r = p && KarateParserWrapper.consumeToken(b, TRIPLE_QUOTE) && r;
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // statement+ | xml | doc_string_text
  private static boolean doc_string_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "doc_string_1")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // Content is tried as script statements first, then as XML, and last as plain text. Because
    // doc_string_text accepts zero tokens and returns true, only the depth guard can make this
    // alternation fail, and a doc string with nothing between the quotes gets an empty
    // DOC_STRING_TEXT.
    r = doc_string_1_0(b, l + 1);
    if (!r) {
      r = xml(b, l + 1);
    }
    if (!r) {
      r = doc_string_text(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // statement+
  private static boolean doc_string_1_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "doc_string_1_0")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // statement+ needs at least one whole statement; if the first fails, this section is rewound
    // so that xml starts from the first content token.
    r = statement(b, l + 1);
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!statement(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "doc_string_1_0", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // DOC_STRING_CONTENT*
  public static boolean doc_string_text(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "doc_string_text")) {
      return false;
    }
    // The node is closed with true whatever was read, so DOC_STRING_TEXT always exists, possibly
    // spanning no tokens.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, DOC_STRING_TEXT, "<doc string text>");
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!KarateParserWrapper.consumeToken(b, DOC_STRING_CONTENT)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "doc_string_text", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, l, m, true, false, null);
    return true;
  }

  /* ********************************************************** */
  // SEMICOLON
  public static boolean empty_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "empty_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, SEMICOLON)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // A lone semicolon. statement tries this last, after every rule that ends in eos has had the
    // chance to consume that semicolon itself.
    r = KarateParserWrapper.consumeToken(b, SEMICOLON);
    KarateParserWrapper.exit_section_(b, m, EMPTY_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // SEMICOLON | statement_eos
  static boolean eos(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "eos")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // A semicolon ends a statement; without one, the decision is left to statement_eos in the
    // wrapper. The section has no type, so no node is built.
    r = KarateParserWrapper.consumeToken(b, SEMICOLON);
    if (!r) {
      r = KarateParserWrapper.statement_eos(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // EVAL (doc_string | expr)
  public static boolean eval_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "eval_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, EVAL)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, EVAL_STEP, null);
    // Pinned at EVAL; a triple-quoted block is tried before a plain expression.
    r = KarateParserWrapper.consumeToken(b, EVAL);
    p = r; // pin = 1
    r = r && eval_step_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // doc_string | expr
  private static boolean eval_step_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "eval_step_1")) {
      return false;
    }
    boolean r;
    r = doc_string(b, l + 1);
    if (!r) {
      r = expr(b, l + 1, -1);
    }
    return r;
  }

  /* ********************************************************** */
  // tags? EXAMPLES description? table_rows
  public static boolean examples_part(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "examples_part")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, "<examples part>", EXAMPLES, TAG)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, EXAMPLES_PART, "<examples part>");
    r = examples_part_0(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, EXAMPLES);
    // Pin 2 commits only after EXAMPLES itself, not on leading tags. When the next item is a TAG
    // followed by SCENARIO, the tags are read, EXAMPLES is missing, p stays false and the section
    // is rewound, which hands the tags back so the outline's examples loop ends and part can reuse
    // them.
    p = r; // pin = 2
    r = r && KarateParserWrapper.report_error_(b, examples_part_2(b, l + 1));
    // At least one table row must follow; missing rows are reported, but the pinned node stays.
    r = p && table_rows(b, l + 1) && r;
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // tags?
  private static boolean examples_part_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "examples_part_0")) {
      return false;
    }
    // Tags are optional, and the tags rule itself checks for TAG before doing anything.
    tags(b, l + 1);
    return true;
  }

  // description?
  private static boolean examples_part_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "examples_part_2")) {
      return false;
    }
    description(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // expr (COMMA expr)+
  public static boolean expr_comma(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "expr_comma")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, EXPR_COMMA, "<expr comma>");
    // At least two expressions are required: "a, b, c" reads a, then the plus loop takes ", b" and
    // ", c"; a single expression fails here and is rewound.
    r = expr(b, l + 1, -1);
    r = r && expr_comma_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (COMMA expr)+
  private static boolean expr_comma_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "expr_comma_1")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = expr_comma_1_0(b, l + 1);
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!expr_comma_1_0(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "expr_comma_1", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // COMMA expr
  private static boolean expr_comma_1_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "expr_comma_1_0")) {
      return false;
    }
    // COMMA and expr form an all-or-nothing pair: a trailing comma with no expression after it is
    // rewound and left in the stream.
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeToken(b, COMMA);
    r = r && expr(b, l + 1, -1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (json_path | xml_path | xml | call_step | expr)
  public static boolean expr_rhs(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "expr_rhs")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, EXPR_RHS, "<expr rhs>");
    // Alternatives run from the most specific to the most general: JSON_PATH_CONTENT,
    // XML_PATH_CONTENT, XML content and a CALL step each need a distinct leading token, and expr
    // is the fallback. Whichever matches is wrapped in one EXPR_RHS node.
    r = json_path(b, l + 1);
    if (!r) {
      r = xml_path(b, l + 1);
    }
    if (!r) {
      r = xml(b, l + 1);
    }
    if (!r) {
      r = call_step(b, l + 1);
    }
    if (!r) {
      r = expr(b, l + 1, -1);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // tags? FEATURE description?
  public static boolean feature_part(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "feature_part")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, "<feature part>", FEATURE, TAG)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, FEATURE_PART, "<feature part>");
    r = feature_part_0(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, FEATURE);
    // Pin 2, as in the other parts: tags without FEATURE after them do not commit the node.
    p = r; // pin = 2
    // The description is optional and is not wrapped in report_error_, since it cannot fail once
    // past the guard.
    r = r && feature_part_2(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // tags?
  private static boolean feature_part_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "feature_part_0")) {
      return false;
    }
    tags(b, l + 1);
    return true;
  }

  // description?
  private static boolean feature_part_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "feature_part_2")) {
      return false;
    }
    description(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR L_PAREN (expr|var_statement) (IN|OF) expr R_PAREN statement
  public static boolean for_in_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "for_in_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, FOR)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // FOR L_PAREN is shared with for_statement, which statement tries first. For "for (k in obj)
    // s" that rule reads k, wants SEMICOLON, finds IN and is rewound; this rule then reads k, IN,
    // obj, R_PAREN and the body. There is no pin, so any failure rewinds FOR too.
    r = KarateParserWrapper.consumeTokens(b, 0, FOR, L_PAREN);
    r = r && for_in_statement_2(b, l + 1);
    r = r && for_in_statement_3(b, l + 1);
    r = r && expr(b, l + 1, -1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    r = r && statement(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, FOR_IN_STATEMENT, r);
    return r;
  }

  // expr|var_statement
  private static boolean for_in_statement_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "for_in_statement_2")) {
      return false;
    }
    boolean r;
    // expr comes first. A declaration such as "var k" cannot start an expression, so it falls
    // through to var_statement, whose optional initializer lets "for (let k of list)" work.
    r = expr(b, l + 1, -1);
    if (!r) {
      r = var_statement(b, l + 1);
    }
    return r;
  }

  // IN|OF
  private static boolean for_in_statement_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "for_in_statement_3")) {
      return false;
    }
    boolean r;
    // IN and OF are both accepted in this position, and the tree does not distinguish them beyond
    // the token.
    r = KarateParserWrapper.consumeToken(b, IN);
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, OF);
    }
    return r;
  }

  /* ********************************************************** */
  // FOR L_PAREN for_statement_2 SEMICOLON for_statement_4 SEMICOLON for_statement_6 R_PAREN statement
  public static boolean for_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "for_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, FOR)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // Tracing "for (i = 0; i < n; i++) s": the first clause reads the ASSIGN_EXPR i = 0, the
    // second the CONDITIONAL_EXPR i < n, the third the POST_PLUS_EXPR i++, and then R_PAREN and
    // the body statement follow.
    r = KarateParserWrapper.consumeTokens(b, 0, FOR, L_PAREN);
    r = r && for_statement_2(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, SEMICOLON);
    r = r && for_statement_4(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, SEMICOLON);
    r = r && for_statement_6(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    r = r && statement(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, FOR_STATEMENT, r);
    return r;
  }

  // (expr | var_statement)?
  private static boolean for_statement_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "for_statement_2")) {
      return false;
    }
    // Every clause is optional, so "for (;;) s" parses with only the two semicolons between the
    // parentheses.
    for_statement_2_0(b, l + 1);
    return true;
  }

  // expr | var_statement
  private static boolean for_statement_2_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "for_statement_2_0")) {
      return false;
    }
    boolean r;
    r = expr(b, l + 1, -1);
    if (!r) {
      r = var_statement(b, l + 1);
    }
    return r;
  }

  // expr?
  private static boolean for_statement_4(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "for_statement_4")) {
      return false;
    }
    expr(b, l + 1, -1);
    return true;
  }

  // expr?
  private static boolean for_statement_6(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "for_statement_6")) {
      return false;
    }
    expr(b, l + 1, -1);
    return true;
  }

  /* ********************************************************** */
  // expr (COMMA | &R_PAREN)
  static boolean function_arg(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_arg")) {
      return false;
    }
    boolean r;
    // No node type is given to this section, so a parameter leaves no wrapper of its own, unlike
    // function_call_arg; on failure the expression is rewound.
    Marker m = KarateParserWrapper.enter_section_(b);
    r = expr(b, l + 1, -1);
    // Uses the same comma-or-peek rule as array_element, with R_PAREN: "(a, b)" reads a with its
    // comma, then b with a peek at the closing parenthesis.
    r = r && function_arg_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // COMMA | &R_PAREN
  private static boolean function_arg_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_arg_1")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeToken(b, COMMA);
    if (!r) {
      r = function_arg_1_1(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // &R_PAREN
  private static boolean function_arg_1_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_arg_1_1")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _AND_);
    r = KarateParserWrapper.consumeToken(b, R_PAREN);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // expr (COMMA | &R_PAREN)
  public static boolean function_call_arg(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_call_arg")) {
      return false;
    }
    boolean r;
    // Same shape as function_arg, but every call argument is kept as a FUNCTION_CALL_ARG node.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, FUNCTION_CALL_ARG, "<function call arg>");
    r = expr(b, l + 1, -1);
    r = r && function_call_arg_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // COMMA | &R_PAREN
  private static boolean function_call_arg_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_call_arg_1")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeToken(b, COMMA);
    if (!r) {
      r = function_call_arg_1_1(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // &R_PAREN
  private static boolean function_call_arg_1_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_call_arg_1_1")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _AND_);
    r = KarateParserWrapper.consumeToken(b, R_PAREN);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // FUNCTION IDENT L_PAREN function_arg* R_PAREN block
  public static boolean function_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, FUNCTION)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // FUNCTION IDENT L_PAREN must appear together. statement reaches this only after statement_1:
    // there expr tries function_expr, which wants L_PAREN right after FUNCTION, fails on the name
    // in "function f() {}" and is rewound, so the named form lands here.
    r = KarateParserWrapper.consumeTokens(b, 0, FUNCTION, IDENT, L_PAREN);
    r = r && function_statement_3(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    r = r && block(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, FUNCTION_STATEMENT, r);
    return r;
  }

  // function_arg*
  private static boolean function_statement_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_statement_3")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!function_arg(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "function_statement_3", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // IF L_PAREN expr R_PAREN statement (ELSE statement)?
  public static boolean if_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "if_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, IF)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // IF L_PAREN cond R_PAREN, then the branch; the branch statement brings its own eos when it
    // needs one, as in "if (a) x; else y;".
    r = KarateParserWrapper.consumeTokens(b, 0, IF, L_PAREN);
    r = r && expr(b, l + 1, -1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    r = r && statement(b, l + 1);
    r = r && if_statement_5(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, IF_STATEMENT, r);
    return r;
  }

  // (ELSE statement)?
  private static boolean if_statement_5(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "if_statement_5")) {
      return false;
    }
    // The else branch is optional and its result is ignored, so an IF without ELSE still succeeds.
    if_statement_5_0(b, l + 1);
    return true;
  }

  // ELSE statement
  private static boolean if_statement_5_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "if_statement_5_0")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeToken(b, ELSE);
    r = r && statement(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // JSON_PATH_CONTENT
  public static boolean json_path(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "json_path")) {
      return false;
    }
    // One JSON_PATH_CONTENT token becomes one JSON_PATH node.
    if (!KarateParserWrapper.nextTokenIs(b, JSON_PATH_CONTENT)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, JSON_PATH_CONTENT);
    KarateParserWrapper.exit_section_(b, m, JSON_PATH, r);
    return r;
  }

  /* ********************************************************** */
  // feature_part background_part? part*
  static boolean karate_file(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "karate_file")) {
      return false;
    }
    // A file has to start with a TAG or FEATURE token; otherwise karate_file fails at once and the
    // root section in parseLight is left to close over the input.
    if (!KarateParserWrapper.nextTokenIs(b, "", FEATURE, TAG)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // The order is fixed: one feature part, at most one background, then any number of parts. The
    // section has no type, so the pieces hang directly under the root node.
    r = feature_part(b, l + 1);
    r = r && karate_file_1(b, l + 1);
    r = r && karate_file_2(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // background_part?
  private static boolean karate_file_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "karate_file_1")) {
      return false;
    }
    background_part(b, l + 1);
    return true;
  }

  // part*
  private static boolean karate_file_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "karate_file_2")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      // part also accepts a lone UNKNOWN_CONTENT token, so the loop keeps going over such tokens
      // instead of stopping at the first one.
      if (!part(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "karate_file_2", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // MATCH EACH? expr expr? (EQEQ | NOTEQ | MATCH_TYPE) (expr_rhs | doc_string)
  public static boolean match_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "match_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, MATCH)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, MATCH_STEP, null);
    r = KarateParserWrapper.consumeToken(b, MATCH);
    // Pinned at MATCH. Each later piece is wrapped in report_error_ and chained behind p, so in
    // something like "match a == b" a missing piece is reported while the rest is still parsed.
    p = r; // pin = 1
    r = r && KarateParserWrapper.report_error_(b, match_step_1(b, l + 1));
    // The compared value. match_step_4 uses EQEQ, NOTEQ and MATCH_TYPE, token types distinct from
    // EQ_EQ and NOT_EQ in conditional_expr_0, so this expr stops before the match operator instead
    // of swallowing it.
    r = p && KarateParserWrapper.report_error_(b, expr(b, l + 1, -1)) && r;
    r = p && KarateParserWrapper.report_error_(b, match_step_3(b, l + 1)) && r;
    r = p && KarateParserWrapper.report_error_(b, match_step_4(b, l + 1)) && r;
    r = p && match_step_5(b, l + 1) && r;
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // EACH?
  private static boolean match_step_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "match_step_1")) {
      return false;
    }
    KarateParserWrapper.consumeToken(b, EACH);
    return true;
  }

  // expr?
  private static boolean match_step_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "match_step_3")) {
      return false;
    }
    // A second, optional expression may sit between the value and the operator, so its result is
    // ignored.
    expr(b, l + 1, -1);
    return true;
  }

  // EQEQ | NOTEQ | MATCH_TYPE
  private static boolean match_step_4(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "match_step_4")) {
      return false;
    }
    boolean r;
    r = KarateParserWrapper.consumeToken(b, EQEQ);
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, NOTEQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, MATCH_TYPE);
    }
    return r;
  }

  // expr_rhs | doc_string
  private static boolean match_step_5(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "match_step_5")) {
      return false;
    }
    boolean r;
    // The expected side is tried as a right-hand side first and as a triple-quoted block second.
    r = expr_rhs(b, l + 1);
    if (!r) {
      r = doc_string(b, l + 1);
    }
    return r;
  }

  /* ********************************************************** */
  // METHOD HTTP_METHOD
  public static boolean method_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "method_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, METHOD)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, METHOD_STEP, null);
    // Pin 1: a METHOD keyword without an HTTP_METHOD token after it is reported, but the
    // METHOD_STEP node is kept.
    r = KarateParserWrapper.consumeTokens(b, 1, METHOD, HTTP_METHOD);
    p = r; // pin = 1
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // !(PREFIX|SCENARIO|SCENARIO_OUTLINE|EXAMPLES|TAG)
  static boolean not_prefix(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "not_prefix")) {
      return false;
    }
    boolean r;
    // The _NOT_ frame inverts the check and rewinds whatever not_prefix_0 consumed, so this
    // returns true, consuming nothing, exactly when the next token is none of the five listed;
    // step uses it to decide which tokens to skip after an error.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NOT_);
    r = !not_prefix_0(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // PREFIX|SCENARIO|SCENARIO_OUTLINE|EXAMPLES|TAG
  private static boolean not_prefix_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "not_prefix_0")) {
      return false;
    }
    boolean r;
    r = KarateParserWrapper.consumeToken(b, PREFIX);
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, SCENARIO);
    }
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, SCENARIO_OUTLINE);
    }
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, EXAMPLES);
    }
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, TAG);
    }
    return r;
  }

  /* ********************************************************** */
  // L_CURLY object_element* R_CURLY
  public static boolean object(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "object")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, L_CURLY)) {
      return false;
    }
    boolean r;
    // An object literal such as "{a: 1, 'b': 2}". There is no pin, so a missing R_CURLY rewinds
    // the whole object.
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, L_CURLY);
    r = r && object_1(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_CURLY);
    KarateParserWrapper.exit_section_(b, m, OBJECT, r);
    return r;
  }

  // object_element*
  private static boolean object_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "object_1")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!object_element(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "object_1", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // object_property (COMMA | &R_CURLY)
  public static boolean object_element(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "object_element")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, OBJECT_ELEMENT, "<object element>");
    // A property must be followed by a comma or sit before R_CURLY; as in arrays, a trailing comma
    // is accepted.
    r = object_property(b, l + 1);
    r = r && object_element_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // COMMA | &R_CURLY
  private static boolean object_element_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "object_element_1")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeToken(b, COMMA);
    if (!r) {
      r = object_element_1_1(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // &R_CURLY
  private static boolean object_element_1_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "object_element_1_1")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _AND_);
    r = KarateParserWrapper.consumeToken(b, R_CURLY);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // IDENT | S_STRING | D_STRING | NUMBER
  public static boolean object_key(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "object_key")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, OBJECT_KEY, "<object key>");
    // A key may be an identifier, a single- or double-quoted string or a number; the OBJECT_KEY
    // node wraps whichever token matched.
    r = KarateParserWrapper.consumeToken(b, IDENT);
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, S_STRING);
    }
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, D_STRING);
    }
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, NUMBER);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // object_key COLON expr
  public static boolean object_property(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "object_property")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, OBJECT_PROPERTY, "<object property>");
    // Reads key COLON expr, for instance "a: 1"; the value is a full expression parsed with no
    // priority limit.
    r = object_key(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, COLON);
    r = r && expr(b, l + 1, -1);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // scenario_part | scenario_outline_part | UNKNOWN_CONTENT
  public static boolean part(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "part")) {
      return false;
    }
    boolean r;
    // The _COLLAPSE_ frame lets the PART wrapper give way when a scenario or outline part matched,
    // both being in the first EXTENDS_SETS_ group, so those nodes can sit directly in the file.
    // scenario_part is tried first: for a TAG followed by SCENARIO_OUTLINE it reads the tag,
    // misses SCENARIO and is rewound, and scenario_outline_part rereads the tag.
    Marker m = KarateParserWrapper.enter_section_(b, l, _COLLAPSE_, PART, "<part>");
    r = scenario_part(b, l + 1);
    if (!r) {
      r = scenario_outline_part(b, l + 1);
    }
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, UNKNOWN_CONTENT);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // REMOVE REMOVE_CONTENT
  public static boolean remove_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "remove_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, REMOVE)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, REMOVE_STEP, null);
    // Reads REMOVE REMOVE_CONTENT, pinned at REMOVE, so a missing content token is reported while
    // the node stays.
    r = KarateParserWrapper.consumeTokens(b, 1, REMOVE, REMOVE_CONTENT);
    p = r; // pin = 1
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // REPLACE IDENT ((EQ expr) | table_rows)
  public static boolean replace_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "replace_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, REPLACE)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, REPLACE_STEP, null);
    // Pin 1 on the keyword: a missing IDENT is reported, but the node stays and the value is still
    // looked for.
    r = KarateParserWrapper.consumeTokens(b, 1, REPLACE, IDENT);
    p = r; // pin = 1
    r = r && replace_step_2(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (EQ expr) | table_rows
  private static boolean replace_step_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "replace_step_2")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // A value after EQ is tried first; a table is tried only when no EQ-expr pair matched, and it
    // needs PIPE_FIRST next.
    r = replace_step_2_0(b, l + 1);
    if (!r) {
      r = table_rows(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // EQ expr
  private static boolean replace_step_2_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "replace_step_2_0")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeToken(b, EQ);
    r = r && expr(b, l + 1, -1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // DELETE | OF
  static boolean reserved_word(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "reserved_word")) {
      return false;
    }
    // Besides IDENT, only DELETE and OF are allowed as names after a dot, so "x.delete" reads as a
    // qualified reference instead of breaking on the keyword.
    if (!KarateParserWrapper.nextTokenIs(b, "", DELETE, OF)) {
      return false;
    }
    boolean r;
    r = KarateParserWrapper.consumeToken(b, DELETE);
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, OF);
    }
    return r;
  }

  /* ********************************************************** */
  // RETURN expr?
  public static boolean return_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "return_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, RETURN)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // RETURN takes an optional value, so both "return;" and "return x;" match; the semicolon or
    // other ending belongs to eos in statement_3.
    r = KarateParserWrapper.consumeToken(b, RETURN);
    r = r && return_statement_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, RETURN_STATEMENT, r);
    return r;
  }

  // expr?
  private static boolean return_statement_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "return_statement_1")) {
      return false;
    }
    expr(b, l + 1, -1);
    return true;
  }

  /* ********************************************************** */
  // tags? SCENARIO_OUTLINE description? step* examples_part+
  public static boolean scenario_outline_part(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_outline_part")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, "<scenario outline part>", SCENARIO_OUTLINE, TAG)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, SCENARIO_OUTLINE_PART, "<scenario outline part>");
    r = scenario_outline_part_0(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, SCENARIO_OUTLINE);
    // Pin 2, as with the other parts: tags alone never commit a scenario outline.
    p = r; // pin = 2
    r = r && KarateParserWrapper.report_error_(b, scenario_outline_part_2(b, l + 1));
    r = p && KarateParserWrapper.report_error_(b, scenario_outline_part_3(b, l + 1)) && r;
    // At least one examples part must close the outline. This last piece is not wrapped in
    // report_error_, and its failure makes r false while the pinned node stays.
    r = p && scenario_outline_part_4(b, l + 1) && r;
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // tags?
  private static boolean scenario_outline_part_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_outline_part_0")) {
      return false;
    }
    tags(b, l + 1);
    return true;
  }

  // description?
  private static boolean scenario_outline_part_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_outline_part_2")) {
      return false;
    }
    description(b, l + 1);
    return true;
  }

  // step*
  private static boolean scenario_outline_part_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_outline_part_3")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!step(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "scenario_outline_part_3", c)) {
        break;
      }
    }
    return true;
  }

  // examples_part+
  private static boolean scenario_outline_part_4(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_outline_part_4")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // The first examples part is required; the loop then takes more until one fails to start.
    r = examples_part(b, l + 1);
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!examples_part(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "scenario_outline_part_4", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // tags? SCENARIO description? step*
  public static boolean scenario_part(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_part")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, "<scenario part>", SCENARIO, TAG)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, SCENARIO_PART, "<scenario part>");
    r = scenario_part_0(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, SCENARIO);
    // Pin 2 again. A scenario_part attempt on a tagged outline reads the tags, misses SCENARIO,
    // leaves p false and is rewound in full, so scenario_outline_part can start from the first
    // tag.
    p = r; // pin = 2
    r = r && KarateParserWrapper.report_error_(b, scenario_part_2(b, l + 1));
    r = p && scenario_part_3(b, l + 1) && r;
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // tags?
  private static boolean scenario_part_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_part_0")) {
      return false;
    }
    tags(b, l + 1);
    return true;
  }

  // description?
  private static boolean scenario_part_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_part_2")) {
      return false;
    }
    description(b, l + 1);
    return true;
  }

  // step*
  private static boolean scenario_part_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "scenario_part_3")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!step(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "scenario_part_3", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // EQ (expr_rhs | doc_string)
  public static boolean set_rhs(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "set_rhs")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, EQ)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, EQ);
    // The value after EQ is tried as expr_rhs before a triple-quoted block; either way it ends up
    // under one SET_RHS node.
    r = r && set_rhs_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, SET_RHS, r);
    return r;
  }

  // expr_rhs | doc_string
  private static boolean set_rhs_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "set_rhs_1")) {
      return false;
    }
    boolean r;
    r = expr_rhs(b, l + 1);
    if (!r) {
      r = doc_string(b, l + 1);
    }
    return r;
  }

  /* ********************************************************** */
  // SET IDENT IDENT? (set_rhs | table_rows)
  public static boolean set_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "set_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, SET)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, SET_STEP, null);
    // Pin 1 on SET. "set x y = 1" reads x, the optional second identifier y, and the value through
    // set_rhs; a table after the names is the other choice.
    r = KarateParserWrapper.consumeTokens(b, 1, SET, IDENT);
    p = r; // pin = 1
    r = r && KarateParserWrapper.report_error_(b, set_step_2(b, l + 1));
    r = p && set_step_3(b, l + 1) && r;
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IDENT?
  private static boolean set_step_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "set_step_2")) {
      return false;
    }
    // The second identifier is optional, so its result is ignored.
    KarateParserWrapper.consumeToken(b, IDENT);
    return true;
  }

  // set_rhs | table_rows
  private static boolean set_step_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "set_step_3")) {
      return false;
    }
    boolean r;
    r = set_rhs(b, l + 1);
    if (!r) {
      r = table_rows(b, l + 1);
    }
    return r;
  }

  /* ********************************************************** */
  // block | expr eos | var_statement eos | return_statement eos | throw_statement eos | delete_statement eos | do_statement eos | while_statement | for_statement | for_in_statement | if_statement | function_statement | switch_statement | empty_statement
  public static boolean statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "statement")) {
      return false;
    }
    boolean r;
    // Alternatives are tried in the listed order and the first success wins. block comes before
    // expr, so a statement-level brace is a block when it can be. The six forms built by
    // statement_1 through statement_6 each need an eos after them, while block, the loops, if,
    // function and switch do not.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, STATEMENT, "<statement>");
    r = block(b, l + 1);
    if (!r) {
      r = statement_1(b, l + 1);
    }
    if (!r) {
      r = statement_2(b, l + 1);
    }
    if (!r) {
      r = statement_3(b, l + 1);
    }
    if (!r) {
      r = statement_4(b, l + 1);
    }
    if (!r) {
      r = statement_5(b, l + 1);
    }
    if (!r) {
      r = statement_6(b, l + 1);
    }
    if (!r) {
      r = while_statement(b, l + 1);
    }
    if (!r) {
      r = for_statement(b, l + 1);
    }
    if (!r) {
      r = for_in_statement(b, l + 1);
    }
    if (!r) {
      r = if_statement(b, l + 1);
    }
    if (!r) {
      // Reached only after statement_1 has failed; a named FUNCTION first passes through expr,
      // whose function_expr refuses it, before landing here.
      r = function_statement(b, l + 1);
    }
    if (!r) {
      r = switch_statement(b, l + 1);
    }
    if (!r) {
      r = empty_statement(b, l + 1);
    }
    // The STATEMENT node is kept only when some alternative matched; otherwise the section rewinds
    // to where it started.
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // expr eos
  private static boolean statement_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "statement_1")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = expr(b, l + 1, -1);
    // If eos does not match after the expression, the pair is rewound and the statement is left to
    // the later alternatives.
    r = r && eos(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // var_statement eos
  private static boolean statement_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "statement_2")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = var_statement(b, l + 1);
    r = r && eos(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // return_statement eos
  private static boolean statement_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "statement_3")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = return_statement(b, l + 1);
    r = r && eos(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // throw_statement eos
  private static boolean statement_4(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "statement_4")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = throw_statement(b, l + 1);
    r = r && eos(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // delete_statement eos
  private static boolean statement_5(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "statement_5")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = delete_statement(b, l + 1);
    r = r && eos(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // do_statement eos
  private static boolean statement_6(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "statement_6")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = do_statement(b, l + 1);
    r = r && eos(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PREFIX (step_content | step_js), recovering until not_prefix
  public static boolean step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "step")) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, STEP, "<step>");
    r = KarateParserWrapper.consumeToken(b, PREFIX);
    // Pinned at PREFIX: once it is read, the STEP node is kept with any errors it has, and the
    // callers' step loops see success and carry on.
    p = r; // pin = 1
    r = r && step_1(b, l + 1);
    // not_prefix is the recovery check: after an error, tokens for which it holds are swallowed
    // into this step, so parsing resumes at the next PREFIX, SCENARIO, SCENARIO_OUTLINE, EXAMPLES
    // or TAG token.
    KarateParserWrapper.exit_section_(b, l, m, r, p, KarateParser::not_prefix);
    return r || p;
  }

  // (step_content | step_js)
  private static boolean step_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "step_1")) {
      return false;
    }
    boolean r;
    // Keyword forms go first. Every alternative of step_content checks for its own leading
    // keyword, so a step that begins with an expression fails there quickly and reaches step_js.
    r = step_content(b, l + 1);
    if (!r) {
      r = step_js(b, l + 1);
    }
    return r;
  }

  /* ********************************************************** */
  // assign_step | match_step | call_step | method_step | eval_step | text_step | command_step | table_step | set_step | remove_step | replace_step
  public static boolean step_content(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "step_content")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, STEP_CONTENT, "<step content>");
    // Each keyword form is pinned at its keyword and returns true once that keyword is read, so a
    // later alternative is never tried after a keyword matched, even if the rest of the step is
    // broken.
    r = assign_step(b, l + 1);
    if (!r) {
      r = match_step(b, l + 1);
    }
    if (!r) {
      r = call_step(b, l + 1);
    }
    if (!r) {
      r = method_step(b, l + 1);
    }
    if (!r) {
      r = eval_step(b, l + 1);
    }
    if (!r) {
      r = text_step(b, l + 1);
    }
    if (!r) {
      r = command_step(b, l + 1);
    }
    if (!r) {
      r = table_step(b, l + 1);
    }
    if (!r) {
      r = set_step(b, l + 1);
    }
    if (!r) {
      r = remove_step(b, l + 1);
    }
    if (!r) {
      r = replace_step(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // if_statement | delete_statement | expr
  public static boolean step_js(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "step_js")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, STEP_JS, "<step js>");
    // if and delete are tried before a bare expression; neither IF nor DELETE starts any
    // expression.
    r = if_statement(b, l + 1);
    if (!r) {
      r = delete_statement(b, l + 1);
    }
    if (!r) {
      r = expr(b, l + 1, -1);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // S_STRING | D_STRING | BACKTICK JS_TEMPLATE_CONTENT BACKTICK
  public static boolean string_literal(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "string_literal")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, STRING_LITERAL, "<string literal>");
    // Quoted strings are single tokens; a template string is BACKTICK, JS_TEMPLATE_CONTENT,
    // BACKTICK, read together.
    r = KarateParserWrapper.consumeToken(b, S_STRING);
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, D_STRING);
    }
    if (!r) {
      r = string_literal_2(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // BACKTICK JS_TEMPLATE_CONTENT BACKTICK
  private static boolean string_literal_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "string_literal_2")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    // Pin 0: all three tokens are required, and a partial match is rewound.
    boolean r = KarateParserWrapper.consumeTokens(b, 0, BACKTICK, JS_TEMPLATE_CONTENT, BACKTICK);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // SWITCH L_PAREN expr R_PAREN L_CURLY case_clause* default_clause? R_CURLY
  public static boolean switch_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "switch_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, SWITCH)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // Tracing "switch (x) { case 1: a; default: b; }": SWITCH L_PAREN, then x, then R_PAREN
    // L_CURLY as a pair, one case clause, the default clause and R_CURLY.
    r = KarateParserWrapper.consumeTokens(b, 0, SWITCH, L_PAREN);
    r = r && expr(b, l + 1, -1);
    r = r && KarateParserWrapper.consumeTokens(b, 0, R_PAREN, L_CURLY);
    r = r && switch_statement_5(b, l + 1);
    r = r && switch_statement_6(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_CURLY);
    KarateParserWrapper.exit_section_(b, m, SWITCH_STATEMENT, r);
    return r;
  }

  // case_clause*
  private static boolean switch_statement_5(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "switch_statement_5")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!case_clause(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "switch_statement_5", c)) {
        break;
      }
    }
    return true;
  }

  // default_clause?
  private static boolean switch_statement_6(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "switch_statement_6")) {
      return false;
    }
    // A default clause is optional and may appear only once, after every case clause; a CASE after
    // DEFAULT leaves R_CURLY unmatched, so the switch fails and is rewound.
    default_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // TABLE_CELL*
  public static boolean table_col(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "table_col")) {
      return false;
    }
    // Reads zero or more TABLE_CELL tokens. The node is closed with true whatever was read, so an
    // empty cell between two pipes still gets a TABLE_COL.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, TABLE_COL, "<table col>");
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!KarateParserWrapper.consumeToken(b, TABLE_CELL)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "table_col", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, l, m, true, false, null);
    return true;
  }

  /* ********************************************************** */
  // PIPE_FIRST (table_col PIPE)+
  public static boolean table_row(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "table_row")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, PIPE_FIRST)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, TABLE_ROW, null);
    r = KarateParserWrapper.consumeToken(b, PIPE_FIRST);
    // Pinned at PIPE_FIRST. For the tokens PIPE_FIRST, TABLE_CELL, PIPE, TABLE_CELL, PIPE, the row
    // holds two TABLE_COL nodes, each closed by its PIPE.
    p = r; // pin = 1
    r = r && table_row_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (table_col PIPE)+
  private static boolean table_row_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "table_row_1")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = table_row_1_0(b, l + 1);
    // Because table_col always succeeds, only a missing PIPE ends a pass. That pass is rewound, so
    // a row's last column is the one before its final PIPE.
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!table_row_1_0(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "table_row_1", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // table_col PIPE
  private static boolean table_row_1_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "table_row_1_0")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = table_col(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, PIPE);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // table_row+
  public static boolean table_rows(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "table_rows")) {
      return false;
    }
    // Rows are read while the next token is PIPE_FIRST, and all rows in a run go under one
    // TABLE_ROWS node.
    if (!KarateParserWrapper.nextTokenIs(b, PIPE_FIRST)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = table_row(b, l + 1);
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!table_row(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "table_rows", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, m, TABLE_ROWS, r);
    return r;
  }

  /* ********************************************************** */
  // TABLE IDENT table_rows
  public static boolean table_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "table_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, TABLE)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, TABLE_STEP, null);
    // TABLE IDENT is pinned at TABLE, and at least one row must follow.
    r = KarateParserWrapper.consumeTokens(b, 1, TABLE, IDENT);
    p = r; // pin = 1
    r = r && table_rows(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // TAG+
  public static boolean tags(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "tags")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, TAG)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // One or more TAG tokens become a single TAGS node.
    r = KarateParserWrapper.consumeToken(b, TAG);
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!KarateParserWrapper.consumeToken(b, TAG)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "tags", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, m, TAGS, r);
    return r;
  }

  /* ********************************************************** */
  // TEXT IDENT EQ doc_string
  public static boolean text_step(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "text_step")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, TEXT)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, TEXT_STEP, null);
    // TEXT IDENT EQ is pinned at TEXT, and the value can only be a triple-quoted block.
    r = KarateParserWrapper.consumeTokens(b, 1, TEXT, IDENT, EQ);
    p = r; // pin = 1
    r = r && doc_string(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // THROW expr
  public static boolean throw_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "throw_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, THROW)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // THROW needs a value; the eos after it is handled in statement_4.
    r = KarateParserWrapper.consumeToken(b, THROW);
    r = r && expr(b, l + 1, -1);
    KarateParserWrapper.exit_section_(b, m, THROW_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // (VAR | LET | CONST) IDENT (COMMA IDENT)* (EQ expr)?
  public static boolean var_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "var_statement")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, VAR_STATEMENT, "<var statement>");
    // Tracing "let a, b = 1": LET, IDENT a, the pair ", b", then "= 1"; the initializer is read
    // only after the last name.
    r = var_statement_0(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, IDENT);
    r = r && var_statement_2(b, l + 1);
    r = r && var_statement_3(b, l + 1);
    // There is no pin: if any piece fails, for instance a VAR with no name after it, the whole
    // statement is rewound.
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // VAR | LET | CONST
  private static boolean var_statement_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "var_statement_0")) {
      return false;
    }
    boolean r;
    r = KarateParserWrapper.consumeToken(b, VAR);
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, LET);
    }
    if (!r) {
      r = KarateParserWrapper.consumeToken(b, CONST);
    }
    return r;
  }

  // (COMMA IDENT)*
  private static boolean var_statement_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "var_statement_2")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!var_statement_2_0(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "var_statement_2", c)) {
        break;
      }
    }
    return true;
  }

  // COMMA IDENT
  private static boolean var_statement_2_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "var_statement_2_0")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    // COMMA IDENT is all or nothing: a comma with no name after it is rewound and left in the
    // stream.
    boolean r = KarateParserWrapper.consumeTokens(b, 0, COMMA, IDENT);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // (EQ expr)?
  private static boolean var_statement_3(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "var_statement_3")) {
      return false;
    }
    var_statement_3_0(b, l + 1);
    return true;
  }

  // EQ expr
  private static boolean var_statement_3_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "var_statement_3_0")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeToken(b, EQ);
    r = r && expr(b, l + 1, -1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // WHILE L_PAREN expr R_PAREN statement
  public static boolean while_statement(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "while_statement")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, WHILE)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // No eos is required after a while loop, because its body statement brings its own.
    r = KarateParserWrapper.consumeTokens(b, 0, WHILE, L_PAREN);
    r = r && expr(b, l + 1, -1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    r = r && statement(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, WHILE_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // XML_CONTENT | DOC_STRING_XML_CONTENT+
  public static boolean xml(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "xml")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, "<xml>", DOC_STRING_XML_CONTENT, XML_CONTENT)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, XML, "<xml>");
    // Accepts either one XML_CONTENT token or a run of DOC_STRING_XML_CONTENT tokens; both end up
    // in a single XML node.
    r = KarateParserWrapper.consumeToken(b, XML_CONTENT);
    if (!r) {
      r = xml_1(b, l + 1);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // DOC_STRING_XML_CONTENT+
  private static boolean xml_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "xml_1")) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeToken(b, DOC_STRING_XML_CONTENT);
    while (r) {
      int c = KarateParserWrapper.current_position_(b);
      if (!KarateParserWrapper.consumeToken(b, DOC_STRING_XML_CONTENT)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "xml_1", c)) {
        break;
      }
    }
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // XML_PATH_CONTENT
  public static boolean xml_path(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "xml_path")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIs(b, XML_PATH_CONTENT)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // One XML_PATH_CONTENT token becomes one XML_PATH node.
    r = KarateParserWrapper.consumeToken(b, XML_PATH_CONTENT);
    KarateParserWrapper.exit_section_(b, m, XML_PATH, r);
    return r;
  }

  /* ********************************************************** */
  // Prefix or primary expression, followed by binary and postfix operators of priority above g
  public static boolean expr(PsiBuilder b, int l, int g) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "expr")) {
      return false;
    }
    // g is a priority threshold: expr_0 attaches only operators whose priority is above g, and
    // callers pass -1 to allow everything. addVariant registers "<expr>" as the expected item for
    // error messages.
    KarateParserWrapper.addVariant(b, "<expr>");
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, "<expr>");
    // One prefix or primary form is read first, in this order. arrow_function_expr comes before
    // simple_ref_expr and paren_expr because it starts with the same IDENT or L_PAREN: for "(a)"
    // it reads the parenthesis and a, misses EQ_GT and is rewound, so paren_expr takes over, while
    // for "(a, b) => a" it succeeds.
    r = function_expr(b, l + 1);
    if (!r) {
      r = arrow_function_expr(b, l + 1);
    }
    if (!r) {
      r = new_expr(b, l + 1);
    }
    if (!r) {
      r = typeof_expr(b, l + 1);
    }
    if (!r) {
      r = unary_plus_expr(b, l + 1);
    }
    if (!r) {
      r = unary_min_expr(b, l + 1);
    }
    if (!r) {
      r = unary_not_expr(b, l + 1);
    }
    if (!r) {
      r = unary_tilde_expr(b, l + 1);
    }
    if (!r) {
      r = simple_ref_expr(b, l + 1);
    }
    if (!r) {
      r = literal_expr(b, l + 1);
    }
    if (!r) {
      r = paren_expr(b, l + 1);
    }
    // Pin 1: once a primary is read, expr reports success even if a later operand breaks, and the
    // resulting errors stay inside the tree.
    p = r; // pin = 1
    // expr_0 receives the same threshold and grows the primary into larger nodes from the left.
    r = r && expr_0(b, l + 1, g);
    KarateParserWrapper.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean expr_0(PsiBuilder b, int l, int g) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "expr_0")) {
      return false;
    }
    boolean r = true;
    while (true) {
      // A _LEFT_ marker is placed before the node just completed, so when an operator branch
      // closes it with a type, the new node wraps the left operand built so far together with the
      // operator and its right side.
      Marker m = KarateParserWrapper.enter_section_(b, l, _LEFT_, null);
      // A ternary is accepted only at the lowest threshold. For "a ? b : c" the middle operand is
      // parsed with threshold 0, where QUESTION is refused, so a ternary in the middle needs
      // parentheses; the else part after COLON is parsed at -1.
      if (g < 0 && KarateParserWrapper.consumeTokenSmart(b, QUESTION)) {
        r = KarateParserWrapper.report_error_(b, expr(b, l, 0));
        r = ternary_expr_1(b, l + 1) && r;
        KarateParserWrapper.exit_section_(b, l, m, TERNARY_EXPR, r, true, null);
      } else if (g < 3 && function_call_expr_0(b, l + 1)) {
        // A call (priority 3) is a postfix with no right operand; "f(1)(2)" loops twice and nests
        // two FUNCTION_CALL_EXPR nodes.
        r = true;
        KarateParserWrapper.exit_section_(b, l, m, FUNCTION_CALL_EXPR, r, true, null);
      } else if (g < 6 && assign_expr_0(b, l + 1)) {
        // Assignment reads its right side with threshold 5, which still admits another assignment
        // (priority 6), so "a = b = c" groups as a = (b = c).
        r = expr(b, l, 5);
        KarateParserWrapper.exit_section_(b, l, m, ASSIGN_EXPR, r, true, null);
      } else if (g < 7 && property_expr_0(b, l + 1)) {
        // Indexing such as "a[0]" or "a[*]" has priority 7 and is also a postfix.
        r = true;
        KarateParserWrapper.exit_section_(b, l, m, PROPERTY_EXPR, r, true, null);
      } else if (g < 8 && conditional_expr_0(b, l + 1)) {
        // Every comparison and logical operator shares priority 8, and the right side is parsed at
        // 8, so a chain groups from the left: "a < b < c" is (a < b) < c.
        r = expr(b, l, 8);
        KarateParserWrapper.exit_section_(b, l, m, CONDITIONAL_EXPR, r, true, null);
      } else if (g < 9 && KarateParserWrapper.consumeTokenSmart(b, PLUS)) {
        // Tracing "a + b * c" at threshold -1: PLUS is taken and b is read with threshold 9; in
        // that inner loop STAR (priority 10) is allowed, giving the MUL_EXPR b * c, and PLUS_EXPR
        // wraps a and it.
        r = expr(b, l, 9);
        KarateParserWrapper.exit_section_(b, l, m, PLUS_EXPR, r, true, null);
      } else if (g < 9 && KarateParserWrapper.consumeTokenSmart(b, MINUS)) {
        // For "a - b - c", the right side b is read at 9, where MINUS is refused, so the
        // MINUS_EXPR a - b closes first and the outer loop then wraps it in a second MINUS_EXPR
        // with c.
        r = expr(b, l, 9);
        KarateParserWrapper.exit_section_(b, l, m, MINUS_EXPR, r, true, null);
      } else if (g < 10 && KarateParserWrapper.consumeTokenSmart(b, STAR)) {
        // Multiplicative operators use priority 10 and also group from the left, because the right
        // side is read at 10.
        r = expr(b, l, 10);
        KarateParserWrapper.exit_section_(b, l, m, MUL_EXPR, r, true, null);
      } else if (g < 10 && KarateParserWrapper.consumeTokenSmart(b, SLASH)) {
        r = expr(b, l, 10);
        KarateParserWrapper.exit_section_(b, l, m, DIV_EXPR, r, true, null);
      } else if (g < 10 && KarateParserWrapper.consumeTokenSmart(b, PERCENT)) {
        r = expr(b, l, 10);
        KarateParserWrapper.exit_section_(b, l, m, MOD_EXPR, r, true, null);
      } else if (g < 11 && KarateParserWrapper.consumeTokenSmart(b, MINUS_MINUS)) {
        // Postfix decrement and increment sit at priority 11 and take no operand after them.
        r = true;
        KarateParserWrapper.exit_section_(b, l, m, POST_MIN_EXPR, r, true, null);
      } else if (g < 11 && KarateParserWrapper.consumeTokenSmart(b, PLUS_PLUS)) {
        r = true;
        KarateParserWrapper.exit_section_(b, l, m, POST_PLUS_EXPR, r, true, null);
      } else if (g < 13 && KarateParserWrapper.consumeTokenSmart(b, STAR_STAR)) {
        // All consecutive STAR_STAR operands are gathered into one EXP_EXPR, so "a ** b ** c"
        // gives one node with three operands; each operand is read at 13, so only a dotted
        // qualification can still attach inside it.
        do {
          r = KarateParserWrapper.report_error_(b, expr(b, l, 13));
        } while (KarateParserWrapper.consumeTokenSmart(b, STAR_STAR));
        KarateParserWrapper.exit_section_(b, l, m, EXP_EXPR, r, true, null);
      } else if (g < 14 && qualification_expr_0(b, l + 1)) {
        // A dot followed by a name has priority 14, the highest; "a.b.c" wraps a REF_EXPR around a
        // REF_EXPR around the simple reference a.
        r = true;
        KarateParserWrapper.exit_section_(b, l, m, REF_EXPR, r, true, null);
      } else {
        // When no operator fits the threshold, the unused marker is dropped and r keeps the result
        // of the last operand, which becomes expr_0's answer.
        KarateParserWrapper.exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // COLON expr
  private static boolean ternary_expr_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "ternary_expr_1")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    // The else part is parsed at threshold -1, so "a ? b : c ? d : e" nests the second ternary
    // inside the first one's else branch.
    boolean r = KarateParserWrapper.consumeToken(b, COLON);
    r = r && expr(b, l + 1, -1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  public static boolean function_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_expr")) {
      return false;
    }
    // Only the anonymous form FUNCTION L_PAREN is an expression; a name after FUNCTION makes this
    // fail, so function_statement can take it.
    if (!KarateParserWrapper.nextTokenIsSmart(b, FUNCTION)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    r = KarateParserWrapper.consumeTokensSmart(b, 0, FUNCTION, L_PAREN);
    r = r && function_expr_2(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    r = r && block(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, FUNCTION_EXPR, r);
    return r;
  }

  // function_arg*
  private static boolean function_expr_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_expr_2")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!function_arg(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "function_expr_2", c)) {
        break;
      }
    }
    return true;
  }

  /* ********************************************************** */
  // arrow_function_args EQ_GT (expr | block)
  public static boolean arrow_function_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "arrow_function_expr")) {
      return false;
    }
    // Uses the same next-token check as arrow_function_args. Plain identifiers and parentheses
    // pass it, so many ordinary expressions enter here first and are rewound when EQ_GT is
    // missing.
    if (!KarateParserWrapper.nextTokenIsSmart(b, IDENT, L_PAREN)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, ARROW_FUNCTION_EXPR, "<arrow function expr>");
    r = arrow_function_args(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, EQ_GT);
    r = r && arrow_function_expr_2(b, l + 1);
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // expr | block
  private static boolean arrow_function_expr_2(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "arrow_function_expr_2")) {
      return false;
    }
    boolean r;
    // The body is tried as an expression first. For "x => { return x; }" expr tries an object
    // literal, fails on RETURN and is rewound, so block reads the body.
    r = expr(b, l + 1, -1);
    if (!r) {
      r = block(b, l + 1);
    }
    return r;
  }

  // L_PAREN function_call_arg* R_PAREN
  private static boolean function_call_expr_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_call_expr_0")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    // L_PAREN, any number of arguments, then R_PAREN; the arguments follow the comma-or-peek rule
    // of function_call_arg, so both "f()" and "f(a, b,)" match.
    boolean r = KarateParserWrapper.consumeTokenSmart(b, L_PAREN);
    r = r && function_call_expr_0_1(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_PAREN);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // function_call_arg*
  private static boolean function_call_expr_0_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "function_call_expr_0_1")) {
      return false;
    }
    while (true) {
      int c = KarateParserWrapper.current_position_(b);
      if (!function_call_arg(b, l + 1)) {
        break;
      }
      if (!KarateParserWrapper.empty_element_parsed_guard_(b, "function_call_expr_0_1", c)) {
        break;
      }
    }
    return true;
  }

  public static boolean new_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "new_expr")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIsSmart(b, NEW)) {
      return false;
    }
    boolean r, p;
    // The section is given its type on exit rather than on entry. It is pinned at NEW, so a NEW
    // with no operand still yields a NEW_EXPR with an error.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, null);
    r = KarateParserWrapper.consumeTokenSmart(b, NEW);
    p = r; // pin = 1
    // The operand is read at threshold 4, which admits assignment and everything above it, but not
    // a call (priority 3). For "new Foo(1)" the NEW_EXPR holds Foo, and an outer expr_0 loop with
    // a lower threshold then wraps it in a FUNCTION_CALL_EXPR.
    r = r && expr(b, l, 4);
    KarateParserWrapper.exit_section_(b, l, m, NEW_EXPR, r, p, null);
    return r || p;
  }

  public static boolean typeof_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "typeof_expr")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIsSmart(b, TYPEOF)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, null);
    r = KarateParserWrapper.consumeTokenSmart(b, TYPEOF);
    p = r; // pin = 1
    // The operand is read at threshold 5, so for "typeof a.b" the dotted reference sits inside the
    // TYPEOF_EXPR.
    r = r && expr(b, l, 5);
    KarateParserWrapper.exit_section_(b, l, m, TYPEOF_EXPR, r, p, null);
    return r || p;
  }

  // EQ | PLUS_EQ | MINUS_EQ | STAR_EQ | SLASH_EQ
  private static boolean assign_expr_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "assign_expr_0")) {
      return false;
    }
    boolean r;
    // Plain and compound assignment operators all lead to the same ASSIGN_EXPR; the operator token
    // remains a child.
    r = KarateParserWrapper.consumeTokenSmart(b, EQ);
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, PLUS_EQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, MINUS_EQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, STAR_EQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, SLASH_EQ);
    }
    return r;
  }

  // L_BRACKET (expr | STAR) R_BRACKET
  private static boolean property_expr_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "property_expr_0")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    boolean r = KarateParserWrapper.consumeTokenSmart(b, L_BRACKET);
    r = r && property_expr_0_1(b, l + 1);
    r = r && KarateParserWrapper.consumeToken(b, R_BRACKET);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // expr | STAR
  private static boolean property_expr_0_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "property_expr_0_1")) {
      return false;
    }
    boolean r;
    // An expression index is tried before the STAR wildcard; a lone STAR cannot start an
    // expression, so "a[*]" reaches the second choice.
    r = expr(b, l + 1, -1);
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, STAR);
    }
    return r;
  }

  // OR | AND | LT | GT | LT_EQ | GT_EQ | EQ_EQ | NOT_EQ | EQ_EQ_EQ | NOT_EQ_EQ
  private static boolean conditional_expr_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "conditional_expr_0")) {
      return false;
    }
    boolean r;
    // All ten operators are treated alike at one priority; only the operator token left as a child
    // tells them apart.
    r = KarateParserWrapper.consumeTokenSmart(b, OR);
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, AND);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, LT);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, GT);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, LT_EQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, GT_EQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, EQ_EQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, NOT_EQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, EQ_EQ_EQ);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, NOT_EQ_EQ);
    }
    return r;
  }

  public static boolean unary_plus_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "unary_plus_expr")) {
      return false;
    }
    // PLUS and PLUS_PLUS both lead here, and unary_plus_expr_0 tries PLUS_PLUS first. The operand
    // is read at 12, so "+a.b" becomes the unary form of the dotted reference a.b.
    if (!KarateParserWrapper.nextTokenIsSmart(b, PLUS, PLUS_PLUS)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, null);
    r = unary_plus_expr_0(b, l + 1);
    p = r; // pin = 1
    r = r && expr(b, l, 12);
    KarateParserWrapper.exit_section_(b, l, m, UNARY_PLUS_EXPR, r, p, null);
    return r || p;
  }

  // PLUS_PLUS | PLUS
  private static boolean unary_plus_expr_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "unary_plus_expr_0")) {
      return false;
    }
    boolean r;
    r = KarateParserWrapper.consumeTokenSmart(b, PLUS_PLUS);
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, PLUS);
    }
    return r;
  }

  public static boolean unary_min_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "unary_min_expr")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIsSmart(b, MINUS, MINUS_MINUS)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, null);
    r = unary_min_expr_0(b, l + 1);
    p = r; // pin = 1
    // With the same threshold 12, "-a ** 2" reads a, then allows STAR_STAR (13) inside, so
    // UNARY_MIN_EXPR wraps a ** 2; a postfix MINUS_MINUS (11) is refused, so in "-i--" the
    // decrement wraps the negation.
    r = r && expr(b, l, 12);
    KarateParserWrapper.exit_section_(b, l, m, UNARY_MIN_EXPR, r, p, null);
    return r || p;
  }

  // MINUS_MINUS | MINUS
  private static boolean unary_min_expr_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "unary_min_expr_0")) {
      return false;
    }
    boolean r;
    r = KarateParserWrapper.consumeTokenSmart(b, MINUS_MINUS);
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, MINUS);
    }
    return r;
  }

  public static boolean unary_not_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "unary_not_expr")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIsSmart(b, NOT, NOT_NOT)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, null);
    r = unary_not_expr_0(b, l + 1);
    p = r; // pin = 1
    // NOT or NOT_NOT starts this form, with the operand read at 12 like the other unary forms.
    r = r && expr(b, l, 12);
    KarateParserWrapper.exit_section_(b, l, m, UNARY_NOT_EXPR, r, p, null);
    return r || p;
  }

  // NOT | NOT_NOT
  private static boolean unary_not_expr_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "unary_not_expr_0")) {
      return false;
    }
    boolean r;
    r = KarateParserWrapper.consumeTokenSmart(b, NOT);
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, NOT_NOT);
    }
    return r;
  }

  public static boolean unary_tilde_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "unary_tilde_expr")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIsSmart(b, TILDE_TILDE)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, null);
    // Only TILDE_TILDE is recognised here, with its operand read at 12.
    r = KarateParserWrapper.consumeTokenSmart(b, TILDE_TILDE);
    p = r; // pin = 1
    r = r && expr(b, l, 12);
    KarateParserWrapper.exit_section_(b, l, m, UNARY_TILDE_EXPR, r, p, null);
    return r || p;
  }

  // DOT (IDENT | reserved_word)
  private static boolean qualification_expr_0(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "qualification_expr_0")) {
      return false;
    }
    Marker m = KarateParserWrapper.enter_section_(b);
    // DOT, then IDENT or a reserved word; when no name follows, the pair is rewound and the dot
    // stays in the stream.
    boolean r = KarateParserWrapper.consumeTokenSmart(b, DOT);
    r = r && qualification_expr_0_1(b, l + 1);
    KarateParserWrapper.exit_section_(b, m, null, r);
    return r;
  }

  // IDENT | reserved_word
  private static boolean qualification_expr_0_1(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "qualification_expr_0_1")) {
      return false;
    }
    boolean r;
    r = KarateParserWrapper.consumeTokenSmart(b, IDENT);
    if (!r) {
      r = reserved_word(b, l + 1);
    }
    return r;
  }

  public static boolean simple_ref_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "simple_ref_expr")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIsSmart(b, IDENT)) {
      return false;
    }
    boolean r;
    Marker m = KarateParserWrapper.enter_section_(b);
    // Only a single identifier is read here; longer dotted names are built by expr_0 wrapping this
    // REF_EXPR.
    r = KarateParserWrapper.consumeTokenSmart(b, IDENT);
    KarateParserWrapper.exit_section_(b, m, REF_EXPR, r);
    return r;
  }

  public static boolean literal_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "literal_expr")) {
      return false;
    }
    boolean r;
    // One LITERAL_EXPR wraps whichever form matched: an OBJECT, an ARRAY, a STRING_LITERAL, or a
    // bare NUMBER, TRUE, FALSE or NULL token.
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, LITERAL_EXPR, "<literal expr>");
    r = object(b, l + 1);
    if (!r) {
      r = array(b, l + 1);
    }
    if (!r) {
      r = string_literal(b, l + 1);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, NUMBER);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, TRUE);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, FALSE);
    }
    if (!r) {
      r = KarateParserWrapper.consumeTokenSmart(b, NULL);
    }
    KarateParserWrapper.exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean paren_expr(PsiBuilder b, int l) {
    if (!KarateParserWrapper.recursion_guard_(b, l, "paren_expr")) {
      return false;
    }
    if (!KarateParserWrapper.nextTokenIsSmart(b, L_PAREN)) {
      return false;
    }
    boolean r, p;
    Marker m = KarateParserWrapper.enter_section_(b, l, _NONE_, null);
    r = KarateParserWrapper.consumeTokenSmart(b, L_PAREN);
    // Pinned at L_PAREN: once it is read, the node is kept, a missing R_PAREN is reported through
    // report_error_, and the PAREN_EXPR still closes.
    p = r; // pin = 1
    // The inner expression is parsed with no threshold, so "(a = b)" keeps the assignment inside
    // the parentheses.
    r = r && expr(b, l, -1);
    r = p && KarateParserWrapper.report_error_(b, KarateParserWrapper.consumeToken(b, R_PAREN)) && r;
    KarateParserWrapper.exit_section_(b, l, m, PAREN_EXPR, r, p, null);
    return r || p;
  }

}

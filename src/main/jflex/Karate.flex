package io.cydelor.intellij.lang;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import static io.cydelor.intellij.lang.KarateTypes.*;

%%

%class KarateLexer
%public
%implements FlexLexer
%function advance
%type IElementType
%unicode
%char
%eofval{
  return null;
%eofval}

%{
  private int offset;
  private CharSequence text;
  // open brackets of the current step or statement; a line end inside them does not end the step
  private int depth;
  // state to go back to after a template literal or a continued line
  private int ret = IN_JS;
  // IN_REST returns the rest of the line as restType, then goes on in restNext
  private IElementType restType = UNKNOWN_CONTENT;
  private int restNext = YYINITIAL;
  private IElementType docType = DOC_STRING_CONTENT;
  // the step keyword takes its doc string as plain text (text, yaml, csv)
  private boolean textDoc;

  public void reset(CharSequence buf, int start, int end, int initialState) {
    offset = start;
    text = buf.subSequence(start, end);
    yyreset(new java.io.StringReader(""));
    // the whole text goes into the buffer at once and the empty reader only tells the end:
    // read through a reader, a lone high surrogate at the end would drop the last token
    zzBuffer = new char[text.length() + 1];
    text.toString().getChars(0, text.length(), zzBuffer, 0);
    zzEndRead = text.length();
    yybegin(initialState);
    depth = 0;
    ret = IN_JS;
    restType = UNKNOWN_CONTENT;
    restNext = YYINITIAL;
    docType = DOC_STRING_CONTENT;
    textDoc = false;
  }

  public int getTokenStart() {
    return offset + (int) yychar;
  }

  public int getTokenEnd() {
    return getTokenStart() + yylength();
  }

  private void rest(IElementType type, int next) {
    restType = type;
    restNext = next;
    yybegin(IN_REST);
  }

  private IElementType header(IElementType type) {
    depth = 0;
    rest(DESCRIPTION_CONTENT, IN_DESC);
    return type;
  }

  private IElementType open(IElementType type) {
    depth++;
    return type;
  }

  private IElementType close(IElementType type) {
    if (depth > 0) {
      depth--;
    }
    return type;
  }

  private IElementType lineEnd() {
    if (depth > 0) {
      ret = yystate();
      yybegin(IN_JS_LINE);
    } else {
      yybegin(YYINITIAL);
    }
    return WS_LF;
  }

  private boolean afterDot() {
    int i = (int) yychar - 1;
    while (text != null && i >= 0 && (text.charAt(i) == ' ' || text.charAt(i) == '\t')) {
      i--;
    }
    return text != null && i >= 0 && text.charAt(i) == '.';
  }

  private IElementType ident() {
    if (afterDot()) {
      return IDENT;
    }
    return switch (yytext()) {
      case "function" -> FUNCTION;
      case "return" -> RETURN;
      case "throw" -> THROW;
      case "new" -> NEW;
      case "var" -> VAR;
      case "let" -> LET;
      case "const" -> CONST;
      case "if" -> IF;
      case "else" -> ELSE;
      case "typeof" -> TYPEOF;
      case "delete" -> DELETE;
      case "for" -> FOR;
      case "in" -> IN;
      case "of" -> OF;
      case "do" -> DO;
      case "while" -> WHILE;
      case "switch" -> SWITCH;
      case "case" -> CASE;
      case "default" -> DEFAULT;
      case "true" -> TRUE;
      case "false" -> FALSE;
      case "null" -> NULL;
      default -> IDENT;
    };
  }

  private IElementType to(int state, IElementType type) {
    yybegin(state);
    return type;
  }

  // the first word of a step: a Karate keyword, or else (null) the start of a JavaScript step
  private IElementType step() {
    String word = yytext();
    textDoc = word.equals("text") || word.equals("yaml") || word.equals("csv");
    return switch (word) {
      case "def", "json", "xml", "xmlstring", "string", "bytes", "copy", "yaml", "csv" -> to(IN_NAME, ASSIGN_KEYWORD);
      case "text" -> to(IN_NAME, TEXT);
      case "set" -> to(IN_NAME, SET);
      case "replace" -> to(IN_NAME, REPLACE);
      case "table" -> to(IN_JS, TABLE);
      case "match" -> to(IN_EACH, MATCH);
      case "eval" -> to(IN_JS, EVAL);
      case "method" -> to(IN_METHOD, METHOD);
      case "call", "callonce" -> to(IN_JS, CALL);
      case "url", "path", "param", "params", "header", "headers", "cookie", "cookies", "request", "status",
           "print", "configure", "assert", "driver", "robot", "doc", "listen" -> to(IN_VALUE, KEYWORD);
      case "remove" -> {
        rest(REMOVE_CONTENT, IN_JS);
        yield REMOVE;
      }
      default -> {
        yypushback(yylength());
        yield to(IN_JS, null);
      }
    };
  }

  // a match type inside brackets or after a dot is plain JavaScript: keep its first word only
  private IElementType notMatchType() {
    if (yycharat(0) == '!') {
      yypushback(yylength() - 1);
      return NOT;
    }
    int i = 0;
    while (i < yylength() && Character.isLetter(yycharat(i))) {
      i++;
    }
    yypushback(yylength() - i);
    return IDENT;
  }
%}

EOL = (\r\n|\r|\n) [ \t\f]*
BLANK = [ \t\f]+
IDENTIFIER = [:jletter:] [:jletterdigit:]*
DIGIT = [0-9]
EXPONENT = [eE] [+-]? {DIGIT}+
NUMBER = ({DIGIT}+ ("." {DIGIT}*)? | "." {DIGIT}+) {EXPONENT}? | 0 [xX] [0-9a-fA-F]+
S_STR = "'" ([^'\\\r\n] | \\[^\r\n])* "'"?
D_STR = \" ([^\"\\\r\n] | \\[^\r\n])* \"?
TRIPLE = \"\"\"
PREFIXES = "Given" | "When" | "Then" | "And" | "But" | "*"
HEADERS = "Feature:" | "Background:" | "Scenario:" | "Scenario" [ \t]+ ("Outline" | "Template") ":" | "Examples:" | "Scenarios:"
MATCH_TYPES = "!"? ("contains" ({BLANK} ("only" ({BLANK} "deep")? | "any" | "deep"))? | "within")
HTTP = "get" | "post" | "put" | "delete" | "patch" | "options" | "head" | "connect" | "trace"
     | "GET" | "POST" | "PUT" | "DELETE" | "PATCH" | "OPTIONS" | "HEAD" | "CONNECT" | "TRACE"
LINE_REST = [^ \t\f\r\n] ([^\r\n]* [^ \t\f\r\n])?
DOC_LINE = ([^\"\r\n] | \"[^\"\r\n] | \"\"[^\"\r\n])+
CELL_CHAR = [^|\r\n] | \\[^\r\n]
CELL_EDGE = [^| \t\f\r\n] | \\[^\r\n]
TEMPLATE_LINE = ([^`\\\r\n] | \\[^\r\n])+
TEMPLATE_TEXT = ([^`\\\"] | \\[^] | \"{1,2} ([^`\\\"] | \\[^]))+

// line starts (YYINITIAL, IN_DESC under a header), the rest of a line as one token (IN_REST),
// the words of a step (IN_STEP to IN_VALUE), JavaScript (IN_JS; IN_JS_LINE starts a line inside
// open brackets), table rows, doc strings and template literals
%state IN_DESC, IN_REST, IN_STEP, IN_NAME, IN_METHOD, IN_EACH, IN_MATCH, IN_VALUE
%state IN_JS, IN_JS_LINE, IN_TABLE, IN_DOC_START, IN_DOC_TEXT, IN_DOC_JS, IN_TEMPLATE, IN_DOC_TEMPLATE

%%

<YYINITIAL, IN_DESC> {
  {EOL}                     { return WS_LF; }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  "@" [^ \t\f\r\n]*         { return to(YYINITIAL, TAG); }
  "#" [^\r\n]*              { return to(YYINITIAL, COMMENT); }
  "Feature:"                { return header(FEATURE); }
  "Background:"             { return header(BACKGROUND); }
  "Scenario:"               { return header(SCENARIO); }
  "Scenario" [ \t]+ ("Outline" | "Template") ":" { return header(SCENARIO_OUTLINE); }
  "Examples:" | "Scenarios:" { return header(EXAMPLES); }
  {PREFIXES} / [ \t\f\r\n]  { textDoc = false; depth = 0; return to(IN_STEP, PREFIX); }
  "|"                       { return to(IN_TABLE, PIPE_FIRST); }
  {TRIPLE}                  { return to(IN_DOC_START, TRIPLE_QUOTE); }
}
<YYINITIAL> \uFEFF          { return TokenType.WHITE_SPACE; }
<YYINITIAL> [^]             { yypushback(yylength()); rest(UNKNOWN_CONTENT, YYINITIAL); }
<IN_DESC> [^]               { yypushback(yylength()); rest(DESCRIPTION_CONTENT, IN_DESC); }

<IN_REST> {
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  {LINE_REST}               { return to(restNext, restType); }
  [^]                       { yypushback(yylength()); yybegin(restNext); }
}

<IN_STEP> {
  {EOL}                     { return to(YYINITIAL, WS_LF); }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  "form" {BLANK} "field" "s"? | "multipart" {BLANK} ("field" "s"? | "file" "s"? | "entity")
  | "soap" {BLANK} "action" | "retry" {BLANK} "until" { return to(IN_VALUE, KEYWORD); }
  {IDENTIFIER} / "."        { yypushback(yylength()); yybegin(IN_JS); }
  {IDENTIFIER}              { IElementType t = step(); if (t != null) return t; }
  [^]                       { yypushback(yylength()); yybegin(IN_JS); }
}

<IN_NAME> {
  {EOL}                     { return to(YYINITIAL, WS_LF); }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  "="                       { return to(IN_VALUE, EQ); }
  [^ \t\f\r\n=]+            { return IDENT; }
  [^]                       { yypushback(yylength()); yybegin(IN_JS); }
}

<IN_METHOD> {
  {EOL}                     { return to(YYINITIAL, WS_LF); }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  {HTTP}                    { return to(IN_JS, HTTP_METHOD); }
  {IDENTIFIER} | [^]        { yypushback(yylength()); yybegin(IN_JS); }
}

<IN_EACH> {
  {EOL}                     { return to(YYINITIAL, WS_LF); }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  "each"                    { return to(IN_MATCH, EACH); }
  {IDENTIFIER} | [^]        { yypushback(yylength()); yybegin(IN_MATCH); }
}

<IN_MATCH> {
  "=="                      { return depth > 0 ? EQ_EQ : to(IN_VALUE, EQEQ); }
  "!="                      { return depth > 0 ? NOT_EQ : to(IN_VALUE, NOTEQ); }
  {MATCH_TYPES}             { return depth > 0 || afterDot() ? notMatchType() : to(IN_VALUE, MATCH_TYPE); }
}

<IN_VALUE> {
  {EOL}                     { return to(YYINITIAL, WS_LF); }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  "call" | "callonce"       { return to(IN_JS, CALL); }
  "$" [:jletterdigit:]*     { yypushback(yylength()); rest(JSON_PATH_CONTENT, IN_JS); }
  "/"                       { yypushback(yylength()); rest(XML_PATH_CONTENT, IN_JS); }
  "<"                       { yypushback(yylength()); rest(XML_CONTENT, IN_JS); }
  {IDENTIFIER} | [^]        { yypushback(yylength()); yybegin(IN_JS); }
}

<IN_JS_LINE> {
  {EOL}                     { return WS_LF; }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  "#" [^\r\n]*              { return COMMENT; }
  {HEADERS} | "@" | {TRIPLE} { yypushback(yylength()); depth = 0; yybegin(YYINITIAL); }
  "|" / [^|]                { yypushback(yylength()); depth = 0; yybegin(YYINITIAL); }
  {PREFIXES} / [ \t\f\r\n]  { yypushback(yylength()); depth = 0; yybegin(YYINITIAL); }
  [^]                       { yypushback(yylength()); yybegin(ret); }
}

<IN_JS, IN_MATCH> {
  {EOL}                     { return lineEnd(); }
  {TRIPLE}                  { depth = 0; return to(IN_DOC_START, TRIPLE_QUOTE); }
}

// a header or a tag cannot go on JavaScript or JSON: it ends a doc string left open
<IN_DOC_JS> {
  {EOL} / ({HEADERS} | "@") { return to(YYINITIAL, WS_LF); }
  {EOL}                     { return WS_LF; }
  {TRIPLE}                  { depth = 0; return to(IN_JS, TRIPLE_QUOTE); }
}

<IN_JS, IN_MATCH, IN_DOC_JS> {
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  "//" [^\r\n]*             { return L_COMMENT; }
  "/*" ~"*/"                { return B_COMMENT; }
  {NUMBER}                  { return NUMBER; }
  {S_STR}                   { return S_STRING; }
  {D_STR}                   { return D_STRING; }
  "`"                       { if (yystate() != IN_DOC_JS) ret = yystate();
                              return to(yystate() == IN_DOC_JS ? IN_DOC_TEMPLATE : IN_TEMPLATE, BACKTICK); }
  {IDENTIFIER}              { return ident(); }
  "("                       { return open(L_PAREN); }
  ")"                       { return close(R_PAREN); }
  "["                       { return open(L_BRACKET); }
  "]"                       { return close(R_BRACKET); }
  "{"                       { return open(L_CURLY); }
  "}"                       { return close(R_CURLY); }
  "==="                     { return EQ_EQ_EQ; }
  "!=="                     { return NOT_EQ_EQ; }
  "=="                      { return EQ_EQ; }
  "!="                      { return NOT_EQ; }
  "=>"                      { return EQ_GT; }
  "="                       { return EQ; }
  "<="                      { return LT_EQ; }
  ">="                      { return GT_EQ; }
  "<"                       { return LT; }
  ">"                       { return GT; }
  "&&"                      { return AND; }
  "||"                      { return OR; }
  "!!"                      { return NOT_NOT; }
  "!"                       { return NOT; }
  "~~"                      { return TILDE_TILDE; }
  "++"                      { return PLUS_PLUS; }
  "--"                      { return MINUS_MINUS; }
  "+="                      { return PLUS_EQ; }
  "-="                      { return MINUS_EQ; }
  "*="                      { return STAR_EQ; }
  "/="                      { return SLASH_EQ; }
  "**"                      { return STAR_STAR; }
  "+"                       { return PLUS; }
  "-"                       { return MINUS; }
  "*"                       { return STAR; }
  "/"                       { return SLASH; }
  "%"                       { return PERCENT; }
  "?"                       { return QUESTION; }
  ":"                       { return COLON; }
  ";"                       { return SEMICOLON; }
  ","                       { return COMMA; }
  "."                       { return DOT; }
  [^]                       { return TokenType.BAD_CHARACTER; }
}

<IN_TEMPLATE> {
  "`"                       { return to(ret, BACKTICK); }
  {TEMPLATE_LINE}           { return JS_TEMPLATE_CONTENT; }
  [^]                       { yypushback(yylength()); yybegin(ret); }
}

<IN_DOC_TEMPLATE> {
  "`"                       { return to(IN_DOC_JS, BACKTICK); }
  {TEMPLATE_TEXT}           { return JS_TEMPLATE_CONTENT; }
  [^]                       { yypushback(yylength()); yybegin(IN_DOC_JS); }
}

<IN_TABLE> {
  {EOL}                     { return to(YYINITIAL, WS_LF); }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  "|"                       { return PIPE; }
  {CELL_EDGE} ({CELL_CHAR}* {CELL_EDGE})? { return TABLE_CELL; }
  [^]                       { return TokenType.BAD_CHARACTER; }
}

<IN_DOC_START> {
  {EOL}                     { return WS_LF; }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  {TRIPLE}                  { return to(IN_JS, TRIPLE_QUOTE); }
  {HEADERS} | "@"           { yypushback(yylength()); docType = DOC_STRING_CONTENT; yybegin(textDoc ? IN_DOC_TEXT : YYINITIAL); }
  [^]                       { boolean xml = yycharat(0) == '<';
                              yypushback(yylength());
                              docType = textDoc ? DOC_STRING_CONTENT : DOC_STRING_XML_CONTENT;
                              yybegin(textDoc || xml ? IN_DOC_TEXT : IN_DOC_JS); }
}

<IN_DOC_TEXT> {
  {EOL}                     { return WS_LF; }
  {BLANK}                   { return TokenType.WHITE_SPACE; }
  {TRIPLE}                  { return to(IN_JS, TRIPLE_QUOTE); }
  {DOC_LINE}? \"{1,2} / [\r\n] { return docType; }
  {DOC_LINE} | \"{1,2}      { return docType; }
  [^]                       { return TokenType.BAD_CHARACTER; }
}

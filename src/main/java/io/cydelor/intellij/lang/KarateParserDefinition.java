/*
 * Tells the IDE how to build Karate syntax trees. KarateLexerAdapter tokenizes the text, and the
 * token sets mark comments, whitespace and strings. KarateParser builds the AST rooted at
 * KARATE_FILE, KarateTypes.Factory turns each node into a PSI element, and the root is wrapped as
 * a KarateFile.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public class KarateParserDefinition implements ParserDefinition {

    /**
     * The parser and getFileNodeType share this one root type instance, because element types are
     * compared by identity.
     */
    public static final IFileElementType KARATE_FILE = new IFileElementType(KarateLanguage.INSTANCE);

    @NotNull
    @Override
    public Lexer createLexer(Project project) {
        return new KarateLexerAdapter();
    }

    @Override
    public @NotNull TokenSet
    getCommentTokens() {
        return KarateTokenSets.COMMENTS;
    }

    @Override
    public @NotNull TokenSet
    getWhitespaceTokens() {
        return KarateTokenSets.WHITE_SPACE;
    }

    @Override
    public @NotNull TokenSet getStringLiteralElements() {
        return KarateTokenSets.STRINGS;
    }

    @Override
    public @NotNull PsiParser createParser(Project project) {
        return new KarateParser();
    }

    @Override
    public @NotNull IFileElementType getFileNodeType() {
        return KARATE_FILE;
    }

    @Override
    public @NotNull PsiFile createFile(@NotNull FileViewProvider viewProvider) {
        return new KarateFile(viewProvider);
    }

    @Override
    public @NotNull PsiElement createElement(ASTNode node) {
        return KarateTypes.Factory.createElement(node);
    }
}

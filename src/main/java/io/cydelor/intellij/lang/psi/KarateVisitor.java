/*
 * Routes each Karate DSL tree node type to its own visit method and then passes it up to broader
 * methods. Expression kinds pass through visitExpr, and the five part kinds (background, examples,
 * feature, scenario outline, scenario) pass through visitPart. Every chain ends in visitPsiElement
 * and then visitElement from the platform's PsiElementVisitor. A subclass can override one
 * specific method to handle a single node type, or a broader method to handle a whole group. An
 * override that skips the super call stops the chain, so the broader methods never see that node.
 * No method here reads or walks an element's children.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * PSI visitor for Karate DSL.
 */
@SuppressWarnings("ALL")
public class KarateVisitor extends PsiElementVisitor {

    /**
     * Arrays and their elements are not treated as expressions: they go straight to
     * visitPsiElement, so an override of visitExpr never sees them.
     */
    public void visitArray(@NotNull KarateArray o) {
        visitPsiElement(o);
    }

    public void visitArrayElement(@NotNull KarateArrayElement o) {
        visitPsiElement(o);
    }

    public void visitArrowFunctionArgs(@NotNull KarateArrowFunctionArgs o) {
        visitPsiElement(o);
    }

    /**
     * Like every expression kind, this forwards to visitExpr. For example, a subclass that
     * overrides only visitExpr still gets arrow functions, unless it also overrides this method
     * without calling super.
     */
    public void visitArrowFunctionExpr(@NotNull KarateArrowFunctionExpr o) {
        visitExpr(o);
    }

    public void visitAssignExpr(@NotNull KarateAssignExpr o) {
        visitExpr(o);
    }

    /**
     * Concrete step kinds such as assign, call, match and set go to visitPsiElement rather than
     * visitStep. Overriding visitStep therefore does not catch them.
     */
    public void visitAssignStep(@NotNull KarateAssignStep o) {
        visitPsiElement(o);
    }

    /**
     * Background parts share visitPart with the examples, feature, scenario outline and scenario
     * parts, so one override of visitPart covers all five.
     */
    public void visitBackgroundPart(@NotNull KarateBackgroundPart o) {
        visitPart(o);
    }

    public void visitBlock(@NotNull KarateBlock o) {
        visitPsiElement(o);
    }

    public void visitBlockElement(@NotNull KarateBlockElement o) {
        visitPsiElement(o);
    }

    public void visitCallStep(@NotNull KarateCallStep o) {
        visitPsiElement(o);
    }

    public void visitCaseBlock(@NotNull KarateCaseBlock o) {
        visitPsiElement(o);
    }

    public void visitCaseClause(@NotNull KarateCaseClause o) {
        visitPsiElement(o);
    }

    public void visitCommandStep(@NotNull KarateCommandStep o) {
        visitPsiElement(o);
    }

    public void visitConditionalExpr(@NotNull KarateConditionalExpr o) {
        visitExpr(o);
    }

    public void visitDefaultClause(@NotNull KarateDefaultClause o) {
        visitPsiElement(o);
    }

    /**
     * Statement kinds such as delete, do, for, if and return forward to visitPsiElement, not to
     * visitStatement.
     */
    public void visitDeleteStatement(@NotNull KarateDeleteStatement o) {
        visitPsiElement(o);
    }

    public void visitDescription(@NotNull KarateDescription o) {
        visitPsiElement(o);
    }

    public void visitDivExpr(@NotNull KarateDivExpr o) {
        visitExpr(o);
    }

    public void visitDoStatement(@NotNull KarateDoStatement o) {
        visitPsiElement(o);
    }

    public void visitDocString(@NotNull KarateDocString o) {
        visitPsiElement(o);
    }

    public void visitDocStringText(@NotNull KarateDocStringText o) {
        visitPsiElement(o);
    }

    public void visitEmptyStatement(@NotNull KarateEmptyStatement o) {
        visitPsiElement(o);
    }

    public void visitEvalStep(@NotNull KarateEvalStep o) {
        visitPsiElement(o);
    }

    public void visitExamplesPart(@NotNull KarateExamplesPart o) {
        visitPart(o);
    }

    public void visitExpExpr(@NotNull KarateExpExpr o) {
        visitExpr(o);
    }

    /**
     * All expression kinds meet here. Take a plus expression: it runs visitPlusExpr, then
     * visitExpr, then visitPsiElement, then visitElement. Changing what this calls changes the
     * route for every expression type at once.
     */
    public void visitExpr(@NotNull KarateExpr o) {
        visitPsiElement(o);
    }

    public void visitExprComma(@NotNull KarateExprComma o) {
        visitPsiElement(o);
    }

    public void visitExprRhs(@NotNull KarateExprRhs o) {
        visitPsiElement(o);
    }

    public void visitFeaturePart(@NotNull KarateFeaturePart o) {
        visitPart(o);
    }

    public void visitForInStatement(@NotNull KarateForInStatement o) {
        visitPsiElement(o);
    }

    public void visitForStatement(@NotNull KarateForStatement o) {
        visitPsiElement(o);
    }

    public void visitFunctionCallArg(@NotNull KarateFunctionCallArg o) {
        visitPsiElement(o);
    }

    public void visitFunctionCallExpr(@NotNull KarateFunctionCallExpr o) {
        visitExpr(o);
    }

    public void visitFunctionExpr(@NotNull KarateFunctionExpr o) {
        visitExpr(o);
    }

    public void visitFunctionStatement(@NotNull KarateFunctionStatement o) {
        visitPsiElement(o);
    }

    public void visitIfStatement(@NotNull KarateIfStatement o) {
        visitPsiElement(o);
    }

    public void visitJsonPath(@NotNull KarateJsonPath o) {
        visitPsiElement(o);
    }

    /**
     * Literal expressions are routed as expressions.
     */
    public void visitLiteralExpr(@NotNull KarateLiteralExpr o) {
        visitExpr(o);
    }

    public void visitMatchStep(@NotNull KarateMatchStep o) {
        visitPsiElement(o);
    }

    public void visitMethodStep(@NotNull KarateMethodStep o) {
        visitPsiElement(o);
    }

    public void visitMinusExpr(@NotNull KarateMinusExpr o) {
        visitExpr(o);
    }

    public void visitModExpr(@NotNull KarateModExpr o) {
        visitExpr(o);
    }

    public void visitMulExpr(@NotNull KarateMulExpr o) {
        visitExpr(o);
    }

    public void visitNewExpr(@NotNull KarateNewExpr o) {
        visitExpr(o);
    }

    public void visitObject(@NotNull KarateObject o) {
        visitPsiElement(o);
    }

    public void visitObjectElement(@NotNull KarateObjectElement o) {
        visitPsiElement(o);
    }

    public void visitObjectKey(@NotNull KarateObjectKey o) {
        visitPsiElement(o);
    }

    public void visitObjectProperty(@NotNull KarateObjectProperty o) {
        visitPsiElement(o);
    }

    public void visitParenExpr(@NotNull KarateParenExpr o) {
        visitExpr(o);
    }

    /**
     * All part kinds meet here before going on to visitPsiElement.
     */
    public void visitPart(@NotNull KaratePart o) {
        visitPsiElement(o);
    }

    public void visitPlusExpr(@NotNull KaratePlusExpr o) {
        visitExpr(o);
    }

    public void visitPostMinExpr(@NotNull KaratePostMinExpr o) {
        visitExpr(o);
    }

    public void visitPostPlusExpr(@NotNull KaratePostPlusExpr o) {
        visitExpr(o);
    }

    public void visitPropertyExpr(@NotNull KaratePropertyExpr o) {
        visitExpr(o);
    }

    public void visitRefExpr(@NotNull KarateRefExpr o) {
        visitExpr(o);
    }

    public void visitRemoveStep(@NotNull KarateRemoveStep o) {
        visitPsiElement(o);
    }

    public void visitReplaceStep(@NotNull KarateReplaceStep o) {
        visitPsiElement(o);
    }

    public void visitReturnStatement(@NotNull KarateReturnStatement o) {
        visitPsiElement(o);
    }

    public void visitScenarioOutlinePart(@NotNull KarateScenarioOutlinePart o) {
        visitPart(o);
    }

    public void visitScenarioPart(@NotNull KarateScenarioPart o) {
        visitPart(o);
    }

    public void visitSetRhs(@NotNull KarateSetRhs o) {
        visitPsiElement(o);
    }

    public void visitSetStep(@NotNull KarateSetStep o) {
        visitPsiElement(o);
    }

    /**
     * None of the other methods in this class forward to visitStatement. It runs only when called
     * directly, or when a subclass's override calls it.
     */
    public void visitStatement(@NotNull KarateStatement o) {
        visitPsiElement(o);
    }

    /**
     * As with visitStatement, no other method here reaches this one, so the specific step methods
     * bypass it.
     */
    public void visitStep(@NotNull KarateStep o) {
        visitPsiElement(o);
    }

    public void visitStepContent(@NotNull KarateStepContent o) {
        visitPsiElement(o);
    }

    public void visitStepJs(@NotNull KarateStepJs o) {
        visitPsiElement(o);
    }

    /**
     * String literals skip visitExpr and go straight to visitPsiElement, unlike visitLiteralExpr.
     */
    public void visitStringLiteral(@NotNull KarateStringLiteral o) {
        visitPsiElement(o);
    }

    public void visitSwitchStatement(@NotNull KarateSwitchStatement o) {
        visitPsiElement(o);
    }

    public void visitTableCol(@NotNull KarateTableCol o) {
        visitPsiElement(o);
    }

    public void visitTableRow(@NotNull KarateTableRow o) {
        visitPsiElement(o);
    }

    public void visitTableRows(@NotNull KarateTableRows o) {
        visitPsiElement(o);
    }

    public void visitTableStep(@NotNull KarateTableStep o) {
        visitPsiElement(o);
    }

    public void visitTags(@NotNull KarateTags o) {
        visitPsiElement(o);
    }

    /**
     * Ternary expressions reach visitExpr.
     */
    public void visitTernaryExpr(@NotNull KarateTernaryExpr o) {
        visitExpr(o);
    }

    public void visitTextStep(@NotNull KarateTextStep o) {
        visitPsiElement(o);
    }

    public void visitThrowStatement(@NotNull KarateThrowStatement o) {
        visitPsiElement(o);
    }

    /**
     * Unary and typeof expression kinds each forward to visitExpr in the same way.
     */
    public void visitTypeofExpr(@NotNull KarateTypeofExpr o) {
        visitExpr(o);
    }

    public void visitUnaryMinExpr(@NotNull KarateUnaryMinExpr o) {
        visitExpr(o);
    }

    public void visitUnaryNotExpr(@NotNull KarateUnaryNotExpr o) {
        visitExpr(o);
    }

    public void visitUnaryPlusExpr(@NotNull KarateUnaryPlusExpr o) {
        visitExpr(o);
    }

    public void visitUnaryTildeExpr(@NotNull KarateUnaryTildeExpr o) {
        visitExpr(o);
    }

    public void visitVarStatement(@NotNull KarateVarStatement o) {
        visitPsiElement(o);
    }

    /**
     * While statements take the same direct route to visitPsiElement as the other statement kinds.
     */
    public void visitWhileStatement(@NotNull KarateWhileStatement o) {
        visitPsiElement(o);
    }

    /**
     * XML nodes and XML paths go straight to visitPsiElement, as JSON paths do.
     */
    public void visitXml(@NotNull KarateXml o) {
        visitPsiElement(o);
    }

    public void visitXmlPath(@NotNull KarateXmlPath o) {
        visitPsiElement(o);
    }

    /**
     * Every chain in this class ends here. The parameter is the general PsiElement type, so this
     * one method can stand in for all Karate node types. It passes the element to the platform's
     * visitElement. Because of that, a visitor that overrides only visitElement still receives
     * each Karate node, provided no method along the chain is overridden without a super call.
     */
    public void visitPsiElement(@NotNull PsiElement o) {
        visitElement(o);
    }

}

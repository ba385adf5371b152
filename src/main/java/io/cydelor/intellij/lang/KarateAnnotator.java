/*
 * Colors parts of Karate PSI elements with silent informational annotations whose attribute keys
 * come from KarateSyntaxHighlighter. annotate checks the element's type and picks which children
 * or tokens to color: a property's first child, the first and last children of objects and arrays,
 * the first table row and its columns, a trailing identifier after an expression, and a call's
 * parentheses. Three text overloads take PSI elements, an AST node array or a single node, and
 * create one annotation per item. Implementing DumbAware lets it run while indexes are being
 * built.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.ASTNode;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.project.DumbAware;
import com.intellij.psi.PsiElement;

import io.cydelor.intellij.lang.psi.KarateArray;
import io.cydelor.intellij.lang.psi.KarateExpr;
import io.cydelor.intellij.lang.psi.KarateFunctionCallExpr;
import io.cydelor.intellij.lang.psi.KarateObject;
import io.cydelor.intellij.lang.psi.KarateObjectProperty;
import io.cydelor.intellij.lang.psi.KarateRefExpr;
import io.cydelor.intellij.lang.psi.KarateTableRow;
import io.cydelor.intellij.lang.psi.KarateTableRows;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateAnnotator implements Annotator, DumbAware {

    @Override
    public void annotate(@NotNull PsiElement psiElement, @NotNull AnnotationHolder holder) {
        if (psiElement instanceof KarateObjectProperty) {
            // Colors only the property's first child, not its whole range.
            text(holder, KarateSyntaxHighlighter.OBJECT_PROPERTY, psiElement.getFirstChild());
        } else if (psiElement instanceof KarateObject) {
            // Only the first and last children are colored, leaving everything between them to
            // other annotations.
            text(holder, KarateSyntaxHighlighter.OBJECT_CURLY, psiElement.getFirstChild(), psiElement.getLastChild());
        } else if (psiElement instanceof KarateArray) {
            text(holder, KarateSyntaxHighlighter.ARRAY_BRACKET, psiElement.getFirstChild(), psiElement.getLastChild());
        } else if (psiElement instanceof KarateTableRows) {
            // An empty row list adds nothing; otherwise only row 0 gets TABLE_HEADER, and its
            // TABLE_COLS children also get VARIABLE, so a header cell carries both keys.
            List<KarateTableRow> rowList = ((KarateTableRows) psiElement).getTableRowList();
            if (!rowList.isEmpty()) {
                KarateTableRow row = rowList.get(0);
                text(holder, KarateSyntaxHighlighter.TABLE_HEADER, row);
                // getChildren returns ASTNode[], so this call uses the array overload.
                text(holder, KarateSyntaxHighlighter.VARIABLE, row.getNode().getChildren(KarateTokenSets.TABLE_COLS));
            }
        } else if (psiElement instanceof KarateRefExpr) {
            // Only a reference whose first child is itself an expression qualifies; a reference
            // without a leading expression gets no annotation.
            PsiElement first = psiElement.getFirstChild();
            if (first instanceof KarateExpr) {
                ASTNode node = psiElement.getNode().getLastChildNode();
                // The last child node is colored only when it is an IDENT token; a null or other
                // trailing node is skipped.
                if (node != null && node.getElementType() == KarateTypes.IDENT) {
                    text(holder, KarateSyntaxHighlighter.OBJECT_PROPERTY, node);
                }
            }
        } else if (psiElement instanceof KarateFunctionCallExpr) {
            // Each child in the PARENS token set is colored; an empty array adds no annotation.
            ASTNode[] parens = psiElement.getNode().getChildren(KarateTokenSets.PARENS);
            text(holder, KarateSyntaxHighlighter.FUNCTION_CALL, parens);
        }
    }

    /**
     * Varargs form: one INFORMATION-level silent annotation per element, covering that element's
     * full range.
     */
    private static void text(@NotNull AnnotationHolder holder, @NotNull TextAttributesKey key, @NotNull PsiElement... elements) {
        for (PsiElement e : elements) {
            holder.newSilentAnnotation(HighlightSeverity.INFORMATION)
                    .range(e)
                    .textAttributes(key)
                    .create();
        }
    }

    /**
     * Needed because getChildren returns ASTNode[], which the PsiElement varargs form cannot
     * accept.
     */
    private static void text(@NotNull AnnotationHolder holder, @NotNull TextAttributesKey key, @NotNull ASTNode[] nodes) {
        for (ASTNode node : nodes) {
            holder.newSilentAnnotation(HighlightSeverity.INFORMATION)
                    .range(node)
                    .textAttributes(key)
                    .create();
        }
    }

    /**
     * Single-node form, used for the trailing identifier of a reference expression.
     */
    private static void text(@NotNull AnnotationHolder holder, @NotNull TextAttributesKey key, @NotNull ASTNode node) {
        holder.newSilentAnnotation(HighlightSeverity.INFORMATION)
                .range(node)
                .textAttributes(key)
                .create();
    }

}

/*
 * Offers basic completion in Karate files, only when the plugin's pro mode is on. One provider
 * fires on KEYWORD tokens and suggests a fixed keyword list plus names defined by assign steps. A
 * second fires on IDENT tokens inside step content and suggests the same defined names, adding
 * "response" in match steps. Both share completeVariableDeclarations, which takes the IDENT child
 * of each assign step that KarateLangUtils.getAssignSteps finds from the caret position.
 */
package io.cydelor.intellij.lang;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.intellij.lang.psi.KarateAssignStep;
import io.cydelor.intellij.lang.psi.KarateRefExpr;
import io.cydelor.intellij.lang.psi.KarateStepContent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateCompletionContributor extends CompletionContributor {

    /**
     * Fixed suggestions for the keyword position, added in this order.
     */
    private final String[] KEYWORDS = new String[] { "url", "path", "method", "status", "match", "def", "print", "param", "header" };

    public KarateCompletionContributor() {
        // Providers are registered only when isProEnabled is true at construction; otherwise this
        // contributor offers nothing.
        if (!KaratePluginUtils.isProEnabled()) {
            return;
        }
        extend(CompletionType.BASIC,
                PlatformPatterns.psiElement(KarateTypes.KEYWORD),
                new CompletionProvider<CompletionParameters>() {
                    @Override
                    public void addCompletions(@NotNull CompletionParameters parameters,
                                               @NotNull ProcessingContext context,
                                               @NotNull CompletionResultSet resultSet) {
                        // Keywords go in first, then the names from assign steps.
                        for (String keyword : KEYWORDS) {
                            resultSet.addElement(LookupElementBuilder.create(keyword));
                        }
                        completeVariableDeclarations(parameters, resultSet);
                    }
                }
        );
        extend(CompletionType.BASIC,
                PlatformPatterns.psiElement(KarateTypes.IDENT),
                new CompletionProvider<CompletionParameters>() {
                    @Override
                    protected void addCompletions(@NotNull CompletionParameters parameters,
                                                  @NotNull ProcessingContext context,
                                                  @NotNull CompletionResultSet resultSet) {
                        // An identifier outside any step content gets no suggestions from this
                        // provider.
                        KarateStepContent stepContent = PsiTreeUtil.getParentOfType(parameters.getPosition(), KarateStepContent.class);
                        if (stepContent != null) {
                            KarateRefExpr refExpr = PsiTreeUtil.getParentOfType(parameters.getPosition(), KarateRefExpr.class);
                            // Requires a reference ancestor and that the identifier starts at
                            // offset 0 in its parent; an identifier placed later in its parent
                            // gets nothing.
                            if (refExpr != null && parameters.getPosition().getStartOffsetInParent() == 0) {
                                completeVariableDeclarations(parameters, resultSet);
                                // "response" is suggested only when the step content holds a match
                                // step.
                                if (stepContent.getMatchStep() != null) {
                                    resultSet.addElement(LookupElementBuilder.create("response"));
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Adds one lookup per assign step, using the text of its first IDENT child; steps without one
     * are skipped.
     */
    private static void completeVariableDeclarations(@NotNull CompletionParameters parameters,
                                                     @NotNull CompletionResultSet resultSet) {
        List<KarateAssignStep> assignSteps = KarateLangUtils.getAssignSteps(parameters.getPosition());
        for (KarateAssignStep assignStep : assignSteps) {
            ASTNode node = assignStep.getNode().findChildByType(KarateTypes.IDENT);
            if (node != null) {
                resultSet.addElement(LookupElementBuilder.create(node.getText()));
            }
        }
    }

}

/*
 * Registers two reference providers. They run only when KaratePluginUtils.isProEnabled is true at
 * registration time. The first provider handles function calls: it links the first argument of
 * "Java.type" to a class reference and the first argument of "read" to a file reference. The
 * second provider handles reference expressions: it links each identifier in one to the variable
 * name of a matching assign step. Elements that extend KarateReferenceMixin receive these
 * references through the provider registry.
 */
package io.cydelor.intellij.lang;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.intellij.lang.psi.KarateAssignStep;
import io.cydelor.intellij.lang.psi.KarateFunctionCallArg;
import io.cydelor.intellij.lang.psi.KarateFunctionCallExpr;
import io.cydelor.intellij.lang.psi.KarateRefExpr;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KarateReferenceContributor extends PsiReferenceContributor {

    @Override
    public void registerReferenceProviders(@NotNull PsiReferenceRegistrar registrar) {

        // When this check fails, no provider is registered, so Karate elements get no references
        // from this contributor.
        if (!KaratePluginUtils.isProEnabled()) return;

        registrar.registerReferenceProvider(PlatformPatterns.psiElement(KarateFunctionCallExpr.class),
                new PsiReferenceProvider() {
                    @Override
                    public PsiReference @NotNull [] getReferencesByElement(@NotNull PsiElement element,
                                                                           @NotNull ProcessingContext context) {
                        // A call with no arguments returns the empty array, so get(0) below is
                        // only reached when at least one argument exists.
                        if (element instanceof KarateFunctionCallExpr expr && !expr.getFunctionCallArgList().isEmpty()) {
                            // The function name is the text of the call's first child, for example
                            // "Java.type" or "read". Any other name falls through to the empty
                            // array.
                            String functionName = element.getFirstChild().getText();
                            KarateFunctionCallArg arg = expr.getFunctionCallArgList().get(0);
                            // The argument text is passed with its quotes removed, so
                            // read('data.json') yields data.json as the path. The reference range
                            // still comes from the argument's own text range.
                            String argString = KarateLangUtils.stripQuotes(arg.getText());
                            if ("Java.type".equals(functionName)) {
                                return new PsiReference[]{
                                        new KaratePsiClassReference(element, arg.getTextRangeInParent(), argString)
                                };
                            } else if ("read".equals(functionName)) {
                                return new PsiReference[]{new KaratePsiFileReference(element, arg.getTextRangeInParent(), argString)
                                };
                            }
                        }
                        return PsiReference.EMPTY_ARRAY;
                    }
                });

        registrar.registerReferenceProvider(PlatformPatterns.psiElement(KarateRefExpr.class),
                new PsiReferenceProvider() {
                    @Override
                    public PsiReference @NotNull [] getReferencesByElement(@NotNull PsiElement element,
                                                                           @NotNull ProcessingContext context) {
                        List<PsiReference> references = new ArrayList<>();
                        // Each identifier child of the expression is checked against these assign
                        // steps in list order.
                        List<KarateAssignStep> assignments = KarateLangUtils.getAssignSteps(element);
                        for (ASTNode identNode : element.getNode().getChildren(KarateTokenSets.IDENTS)) {
                            for (KarateAssignStep assign : assignments) {
                                ASTNode varNameNode = assign.getNode().findChildByType(KarateTypes.IDENT);
                                // Assign steps without an IDENT child cannot name a variable, so
                                // they are skipped.
                                if (varNameNode == null) continue;
                                if (varNameNode.getText().equals(identNode.getText())) {
                                    // The range is taken relative to the identifier's parent. In
                                    // an expression such as foo.bar, each identifier gets its own
                                    // reference.
                                    TextRange range = identNode.getPsi().getTextRangeInParent();
                                    references.add(new KaratePsiVariableReference(element, range, varNameNode.getPsi()));
                                    // Only the first matching assign step in the list is used. If
                                    // a variable is assigned twice, the reference points at the
                                    // earlier one. An identifier with no match gets no reference.
                                    break; // from inner loop, found match
                                }
                            }
                        }
                        return references.toArray(new PsiReference[0]);
                    }
                });
    }

}

/*
 * PSI element for a while statement. It wraps a parse-tree node, sends Karate-aware visitors to
 * their while-statement hook, and exposes the condition expression and the body statement as child
 * elements.
 */
package io.cydelor.intellij.lang.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class KarateWhileStatementImpl extends ASTWrapperPsiElement implements KarateWhileStatement {

  public KarateWhileStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(@NotNull KarateVisitor visitor) {
    visitor.visitWhileStatement(this);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Visitors that are not Karate visitors fall back to the generic element visit.
    if (visitor instanceof KarateVisitor) {
      accept((KarateVisitor) visitor);
    } else super.accept(visitor);
  }

  @Override
  @NotNull
  public KarateExpr getExpr() {
    // Takes the first child of that type. The not-null lookup fails instead of returning null when
    // no such child exists.
    return findNotNullChildByClass(KarateExpr.class);
  }

  @Override
  @NotNull
  public KarateStatement getStatement() {
    return findNotNullChildByClass(KarateStatement.class);
  }

}

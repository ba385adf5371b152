/*
 * Presents a DAP Variable in the debugger tree and uses the DapClient to load its children on
 * demand. computePresentation marks the node expandable only when variablesReference is positive.
 * computeChildren assumes it is reached only for such nodes and loads that reference's variables
 * through DapUtils.
 */
package io.cydelor.intellij.debug;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XNamedValue;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import io.cydelor.intellij.debug.dap.DapClient;
import io.cydelor.intellij.debug.dap.DapUtils;
import io.cydelor.intellij.debug.dap.types.Variable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateVariableValue extends XNamedValue {

    @NotNull
    private final DapClient client;
    @NotNull
    private final Variable variable;

    public KarateVariableValue(@NotNull final DapClient client, @NotNull final Variable variable) {
        super(variable.name);
        this.client = client;
        this.variable = variable;
    }

    @Override
    public void computePresentation(@NotNull final XValueNode node, @NotNull final XValuePlace place) {
        final Integer reference = variable.variablesReference;
        // For example, a reference of 7 makes an expandable node, while null, 0 or a negative
        // value make a leaf.
        final boolean hasChildren = reference != null && reference > 0;
        // A null or empty value is shown as empty text.
        String value = StringUtil.defaultIfEmpty(variable.value, "");
        node.setPresentation(AllIcons.Debugger.Value, variable.type, value, hasChildren);
    }

    @Nullable
    @Override
    public String getEvaluationExpression() {
        // This may be null when the variable carries no evaluateName.
        return variable.evaluateName;
    }

    @Override
    public boolean canNavigateToSource() {
        // Source navigation is turned off for both the value and its type.
        return false;
    }

    @Override
    public boolean canNavigateToTypeSource() {
        return false;
    }

    @Override
    public void computeChildren(@NotNull final XCompositeNode node) {
        final Integer variablesReference = this.variable.variablesReference;
        // These asserts mirror the hasChildren test in computePresentation and only take effect
        // when assertions are enabled.
        assert variablesReference != null;
        assert variablesReference > 0;
        DapUtils.loadVariables(client, variablesReference, node);
    }
}

/*
 * One expandable group in the variables tree for each protocol scope, labelled "unknown" when the
 * adapter sends no name; expanding it loads that scope's variables.
 */
package io.cydelor.intellij.debug.dap;

import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValueGroup;

import io.cydelor.intellij.debug.dap.types.Scope;

import org.jetbrains.annotations.NotNull;

public class DynamicKarateScopeGroup extends XValueGroup {
    @NotNull
    private final DapClient client;
    @NotNull
    private final Scope scope;

    public DynamicKarateScopeGroup(@NotNull DapClient client, @NotNull Scope scope) {
        super(scope.name != null? scope.name : "unknown");
        this.client = client;
        this.scope = scope;
    }

    @Override
    public boolean isRestoreExpansion() {
        return true;
    }

    @Override
    public void computeChildren(@NotNull XCompositeNode node) {
        DapUtils.loadScopeVariables(client, scope, node);
    }

}

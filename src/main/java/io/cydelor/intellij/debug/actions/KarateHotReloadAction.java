/*
 * A debugger action for hot reload, shown with a force-refresh icon. Both enablement and the work
 * itself come from the shared KarateHotReloadActionHandler singleton that getHandler returns.
 */
package io.cydelor.intellij.debug.actions;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.xdebugger.impl.DebuggerSupport;
import com.intellij.xdebugger.impl.actions.DebuggerActionHandler;
import com.intellij.xdebugger.impl.actions.XDebuggerActionBase;

import org.jetbrains.annotations.NotNull;

public class KarateHotReloadAction extends XDebuggerActionBase {

    /**
     * Public id string for this action.
     */
    public static final String ACTION_ID = "karate.debug.hotReload";

    public KarateHotReloadAction() {
        Presentation presentation = getTemplatePresentation();
        // The icon is set on the template presentation, so every presentation copied from it shows
        // the icon.
        presentation.setIcon(AllIcons.Actions.ForceRefresh);
    }

    @NotNull
    @Override
    protected DebuggerActionHandler getHandler(@NotNull final DebuggerSupport debuggerSupport) {
        return KarateHotReloadActionHandler.INSTANCE;
    }
}

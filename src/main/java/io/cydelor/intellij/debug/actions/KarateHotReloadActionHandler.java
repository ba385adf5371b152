/*
 * Handles the hot reload action. It is enabled only while the session is suspended and
 * KarateDebugUtils finds a debug process for it. When performed, it first saves the document of
 * the selected text editor, then asks that debug process to hot-reload using the current suspend
 * context.
 */
package io.cydelor.intellij.debug.actions;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.impl.actions.handlers.XDebuggerActionHandler;

import io.cydelor.intellij.debug.KarateDebugUtils;

import org.jetbrains.annotations.NotNull;

class KarateHotReloadActionHandler extends XDebuggerActionHandler {

    @NotNull
    static final XDebuggerActionHandler INSTANCE = new KarateHotReloadActionHandler();

    private KarateHotReloadActionHandler() {
    }

    @Override
    protected boolean isEnabled(@NotNull XDebugSession session, DataContext dataContext) {
        // can only hot-reload in suspended state (via stack frame)
        if (!session.isSuspended()) {
            return false;
        }
        // A null result means the session has no debug process of the expected kind, so the action
        // stays disabled.
        return KarateDebugUtils.getDebugProcess(session) != null;
    }

    @Override
    protected void perform(@NotNull XDebugSession session, DataContext dataContext) {
        // Only the selected text editor's document is saved. Unsaved changes in other open
        // documents are not written before the reload.
        var editor = FileEditorManager.getInstance(session.getProject()).getSelectedTextEditor();
        if (editor != null) {
            final Document document = editor.getDocument();
            FileDocumentManager.getInstance().saveDocument(document);
        }

        // There is no null check here because perform relies on isEnabled having already found a
        // debug process.
        var debugProcess = KarateDebugUtils.getDebugProcess(session);
        debugProcess.hotReload(session.getSuspendContext());
    }
}

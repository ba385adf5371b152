/*
 * Wraps one protocol stack frame for the IntelliJ debugger, with a source position resolved
 * beforehand and an evaluator bound to the debug process. Children load only when the frame is
 * expanded: its scopes are requested by frame id, and the node is then filled either directly with
 * the variables of a single scope or with one group per scope.
 */
package io.cydelor.intellij.debug.dap;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValueChildrenList;

import io.cydelor.intellij.debug.KarateDebugEvaluator;
import io.cydelor.intellij.debug.KarateDebugProcess;
import io.cydelor.intellij.debug.dap.request.ScopesRequest;
import io.cydelor.intellij.debug.dap.types.Scope;
import io.cydelor.intellij.debug.dap.types.StackFrame;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DynamicKarateStackFrame extends XStackFrame {

    @NotNull
    private final KarateDebugProcess debugProcess;
    @NotNull
    private final DapClient client;
    /**
     * Null when the frame's source file could not be resolved; getSourcePosition returns it as is.
     */
    @Nullable
    private final XSourcePosition source;
    @NotNull
    private final StackFrame frame;

    public DynamicKarateStackFrame(@NotNull KarateDebugProcess debugProcess,
                                   @NotNull DapClient client,
                                   @Nullable XSourcePosition source,
                                   @NotNull StackFrame frame) {
        this.debugProcess = debugProcess;
        this.client = client;
        this.source = source;
        this.frame = frame;
    }

    @NotNull
    public StackFrame getFrame() {
        return frame;
    }

    /**
     * Null gives the debugger no key for matching this frame with a frame from an earlier stop.
     */
    @Nullable
    @Override
    public Object getEqualityObject() {
        return null;
    }

    /**
     * A new evaluator is created on each call.
     */
    @Nullable
    @Override
    public XDebuggerEvaluator getEvaluator() {
        return new KarateDebugEvaluator(debugProcess);
    }

    @Nullable
    @Override
    public XSourcePosition getSourcePosition() {
        return source;
    }

    @Override
    public void computeChildren(@NotNull XCompositeNode node) {
        // On error the node shows the message and processing stops; otherwise the number of scopes
        // decides the layout.
        client.sendRequest(new ScopesRequest(frame.id)).whenComplete((scopesResponse, throwable) -> {
            if (throwable != null) {
                node.setErrorMessage(throwable.getMessage());
                return;
            }
            List<Scope> scopes = scopesResponse.scopes;
            // An empty list still completes the node with no children, so it is not left waiting.
            if (scopes.isEmpty()) {
                node.addChildren(XValueChildrenList.EMPTY, true);
            } else if (scopes.size() == 1) {
                DapUtils.loadScopeVariables(client, scopes.get(0), node);
            } else {
                // With two or more scopes, for example three, three top groups are added, each
                // loading its variables only when expanded.
                XValueChildrenList scopesGroup = new XValueChildrenList();
                for (Scope scope : scopes) {
                    scopesGroup.addTopGroup(new DynamicKarateScopeGroup(client, scope));
                }
                node.addChildren(scopesGroup, true);
            }
        });
    }

}

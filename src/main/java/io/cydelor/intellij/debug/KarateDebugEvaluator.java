/*
 * Evaluates debugger expressions by sending an evaluate request to the DAP server, scoped to the
 * current stack frame when it is a Karate frame. The reply is shown either as a value or as an
 * error. Code-fragment evaluation is turned off, so only single expressions reach this evaluator.
 */
package io.cydelor.intellij.debug;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XStackFrame;

import io.cydelor.intellij.debug.dap.DynamicKarateStackFrame;
import io.cydelor.intellij.debug.dap.request.EvaluateRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateDebugEvaluator extends XDebuggerEvaluator {

    private final KarateDebugProcess debugProcess;

    public KarateDebugEvaluator(KarateDebugProcess debugProcess) {
        this.debugProcess = debugProcess;
    }

    @Override
    public void evaluate(@NotNull String expression, @NotNull XEvaluationCallback callback, @Nullable XSourcePosition expressionPosition) {
        XStackFrame currentFrame = debugProcess.getSession().getCurrentStackFrame();
        // Any other kind of frame, or no frame at all, leaves the id null, so the request goes out
        // without a frame.
        Integer frameId = currentFrame instanceof DynamicKarateStackFrame
                ? Integer.valueOf(((DynamicKarateStackFrame) currentFrame).getFrame().id) : null;
        // Whitespace or "(" anywhere after trimming makes the context "repl", otherwise
        // "clipboard". For example, "foo" gives clipboard, while "a + b" and "foo()" give repl.
        String context = StringUtil.indexOfAny(expression.trim(), " \t\n\f\r(") >= 0 ? "repl" : "clipboard";
        EvaluateRequest request = new EvaluateRequest(expression, frameId, context);
        debugProcess.getHandler().sendRequest(request).whenComplete((response, throwable) -> {
            if (response != null) {
                String result = response.result;
                // The server reports evaluation failures as result text starting with "[error] ".
                // That prefix is stripped and the rest is shown as the error message.
                if (result != null && result.startsWith("[error] ")) {
                    callback.errorOccurred(StringUtil.trimStart(result, "[error] "));
                } else {
                    callback.evaluated(new KarateValue("result", result, response.type));
                }
            } else {
                // A missing response means the request itself failed, so the exception's message
                // is reported instead.
                callback.errorOccurred(throwable.getMessage());
            }
        });
    }

    @Override
    public boolean isCodeFragmentEvaluationSupported() {
        return false;
    }

}

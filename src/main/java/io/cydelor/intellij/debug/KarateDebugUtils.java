/*
 * Finds the KarateDebugProcess of a session by unwrapping its ContextAwareDebugProcess, returning
 * null when the session's debug process is any other type.
 */
package io.cydelor.intellij.debug;

import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateDebugUtils {

    @Nullable
    public static KarateDebugProcess getDebugProcess(@NotNull XDebugSession session) {
        XDebugProcess debugProcess = session.getDebugProcess();
        if (debugProcess instanceof ContextAwareDebugProcess) {
            return ((ContextAwareDebugProcess) debugProcess).getKarateProcess();
        }
        return null;
    }

}

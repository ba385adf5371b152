// Stand-in for the IntelliJ Platform's UIUtil.
package com.intellij.util.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Ref;

public class UIUtil {
    /**
     * Always hands the work to invokeAndWait, unlike the platform's version, which first checks
     * for the event dispatch thread and runs the computable there directly.
     */
    public static <T> T invokeAndWaitIfNeeded(Computable<T> computable) {
        Ref<T> result = new Ref<>();
        ApplicationManager.getApplication().invokeAndWait(() -> result.set(computable.compute()));
        return result.get();
    }
}

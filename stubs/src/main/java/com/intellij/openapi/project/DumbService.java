// Stand-in for the IntelliJ Platform's DumbService: here indexing never runs, so the project is never dumb.
package com.intellij.openapi.project;

import com.intellij.util.ThrowableRunnable;

public class DumbService {
    private DumbService() {
    }

    public static DumbService getInstance(Project project) {
        return new DumbService();
    }

    public <E extends Throwable> void runWithAlternativeResolveEnabled(ThrowableRunnable<E> runnable) throws E {
        runnable.run();
    }
}

// Stand-in for the IntelliJ Platform's ConcurrencyUtil: named daemon threads.
package com.intellij.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class ConcurrencyUtil {
    private ConcurrencyUtil() {
    }

    public static @NotNull ThreadFactory newNamedThreadFactory(@NotNull String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}

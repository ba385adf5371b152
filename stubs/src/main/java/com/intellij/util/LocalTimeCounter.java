// Stand-in for the IntelliJ Platform's LocalTimeCounter: a stamp that grows with each call.
package com.intellij.util;

import java.util.concurrent.atomic.AtomicLong;

public final class LocalTimeCounter {
    private static final AtomicLong TIME = new AtomicLong();

    private LocalTimeCounter() {
    }

    public static long currentTime() {
        return TIME.incrementAndGet();
    }
}

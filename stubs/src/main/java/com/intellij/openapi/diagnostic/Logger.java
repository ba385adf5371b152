// Stand-in for the IntelliJ Platform's Logger over java.util.logging: debug is FINE, trace FINEST, warn WARNING,
// error SEVERE.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

import org.jetbrains.annotations.NotNull;

public class Logger {
    private final java.util.logging.Logger logger;

    private Logger(String category) {
        this.logger = java.util.logging.Logger.getLogger(category);
    }

    public static @NotNull Logger getInstance(@NotNull Class<?> cl) {
        return getInstance("#" + cl.getName());
    }

    public static @NotNull Logger getInstance(@NotNull String category) {
        return new Logger(category);
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isTraceEnabled() {
        return logger.isLoggable(Level.FINEST);
    }

    public void trace(String message) {
        log(Level.FINEST, message, null);
    }

    public void debug(String message) {
        log(Level.FINE, message, null);
    }

    public void info(String message) {
        log(Level.INFO, message, null);
    }

    public void warn(String message) {
        log(Level.WARNING, message, null);
    }

    public void warn(Throwable t) {
        log(Level.WARNING, String.valueOf(t.getMessage()), t);
    }

    /**
     * Here error only writes a SEVERE record; the platform's Logger.error also reports it to the
     * IDE and fails a running test.
     */
    public void error(String message) {
        log(Level.SEVERE, message, null);
    }

    public void error(Throwable t) {
        log(Level.SEVERE, String.valueOf(t.getMessage()), t);
    }

    public void error(String message, Throwable t) {
        log(Level.SEVERE, message, t);
    }

    private void log(Level level, String message, Throwable t) {
        logger.logp(level, logger.getName(), null, message, t);
    }
}

// Stand-in for the IntelliJ Platform's NotNullLazyValue: a value computed on first use.
package com.intellij.openapi.util;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public abstract class NotNullLazyValue<T> {
    private T value;

    protected abstract @NotNull T compute();

    public synchronized @NotNull T getValue() {
        if (value == null) {
            value = compute();
        }
        return value;
    }

    public static <T> @NotNull NotNullLazyValue<T> createValue(@NotNull Supplier<? extends T> supplier) {
        return new NotNullLazyValue<>() {
            @Override
            protected T compute() {
                return supplier.get();
            }
        };
    }
}

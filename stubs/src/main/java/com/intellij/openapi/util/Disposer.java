// Stand-in for the IntelliJ Platform's Disposer: children are disposed with their parent.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Disposer {
    private static final Map<Disposable, List<Disposable>> CHILDREN = new WeakHashMap<>();

    public static synchronized void register(Disposable parent, Disposable child) {
        CHILDREN.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
    }

    public static void dispose(Disposable disposable) {
        List<Disposable> children;
        synchronized (Disposer.class) {
            children = CHILDREN.remove(disposable);
        }
        if (children != null) {
            // Children are disposed here in the order they were registered; the platform disposes
            // them last-registered first.
            children.forEach(Disposer::dispose);
        }
        disposable.dispose();
    }
}

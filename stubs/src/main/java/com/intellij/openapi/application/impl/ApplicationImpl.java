// Stand-in for the IntelliJ Platform's application: services made once, from plugin.xml or @Service.
package com.intellij.openapi.application.impl;

import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Computable;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

public class ApplicationImpl implements Application {
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ApplicationImpl pooled thread");
        t.setDaemon(true);
        return t;
    });

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) {
        return (T) services.computeIfAbsent(serviceClass, c -> createService("com.intellij.applicationService", c, null));
    }

    /**
     * A service registered under the element name, or a light service (the class itself).
     */
    public static Object createService(String extension, Class<?> serviceClass, Object owner) {
        // A class with no registration is built as is, without checking for @Service, while the
        // platform gives null for a class that is neither registered nor annotated.
        String implementation = serviceClass.getName();
        for (Element e : PluginManagerCore.getExtensions(extension)) {
            if (serviceClass.getName().equals(e.getAttribute("serviceInterface")) || serviceClass.getName().equals(e.getAttribute("serviceImplementation"))) {
                implementation = e.getAttribute("serviceImplementation");
            }
        }
        try {
            Class<?> c = Class.forName(implementation);
            for (var constructor : c.getDeclaredConstructors()) {
                constructor.setAccessible(true);
                if (constructor.getParameterCount() == 1 && owner != null && constructor.getParameterTypes()[0].isInstance(owner)) {
                    return constructor.newInstance(owner);
                }
            }
            var constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create service " + implementation, e);
        }
    }

    @Override
    public Future<?> executeOnPooledThread(Runnable action) {
        return pool.submit(action);
    }

    @Override
    public void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    @Override
    public void invokeAndWait(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    @Override
    public boolean isDispatchThread() {
        return SwingUtilities.isEventDispatchThread();
    }

    @Override
    public void runReadAction(Runnable action) {
        // Runs at once on the calling thread with no lock, while the platform holds its read or
        // write lock around the action.
        action.run();
    }

    @Override
    public <T> T runReadAction(Computable<T> computation) {
        return computation.compute();
    }

    @Override
    public void runWriteAction(Runnable action) {
        action.run();
    }

    @Override
    public <T> T runWriteAction(Computable<T> computation) {
        return computation.compute();
    }

    @Override
    public boolean isUnitTestMode() {
        // Always false here, even under tests, unlike the platform.
        return false;
    }

    @Override
    public boolean isHeadlessEnvironment() {
        return GraphicsEnvironment.isHeadless();
    }
}

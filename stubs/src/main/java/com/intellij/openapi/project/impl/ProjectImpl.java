// Stand-in for the IntelliJ Platform's project: a folder, named after it, with services made once.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.application.impl.ApplicationImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.MessageBus;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProjectImpl extends UserDataHolderBase implements Project {
    private final Path basePath;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final MessageBus messageBus = new MessageBus();

    public ProjectImpl(Path basePath) {
        this.basePath = basePath.toAbsolutePath().normalize();
    }

    @Override
    public String getName() {
        return basePath.getFileName() == null ? basePath.toString() : basePath.getFileName().toString();
    }

    @Override
    public String getBasePath() {
        return basePath.toString();
    }

    @Override
    public VirtualFile getBaseDir() {
        return LocalFileSystem.getInstance().findFileByNioFile(basePath);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) {
        T service = (T) services.get(serviceClass);
        if (service == null) {
            service = (T) ApplicationImpl.createService("com.intellij.projectService", serviceClass, this);
            services.put(serviceClass, service);
        }
        return service;
    }

    @Override
    public boolean isDisposed() {
        // Always false here; the IntelliJ Platform's project reports true once disposed.
        return false;
    }

    @Override
    public MessageBus getMessageBus() {
        return messageBus;
    }

    @Override
    public String toString() {
        return "Project " + getName();
    }
}

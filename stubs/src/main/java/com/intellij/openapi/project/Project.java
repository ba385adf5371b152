// Stand-in for the IntelliJ Platform's Project.
package com.intellij.openapi.project;

import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.MessageBus;

public interface Project extends UserDataHolder {
    String getName();

    String getBasePath();

    VirtualFile getBaseDir();

    <T> T getService(Class<T> serviceClass);

    boolean isDisposed();

    MessageBus getMessageBus();
}

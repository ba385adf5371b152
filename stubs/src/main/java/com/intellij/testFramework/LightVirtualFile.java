// Stand-in for the IntelliJ Platform's LightVirtualFile: a file that lives in memory only.
package com.intellij.testFramework;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

public class LightVirtualFile extends VirtualFile {
    private final String name;
    private final FileType fileType;
    private CharSequence content;

    public LightVirtualFile(String name, CharSequence content) {
        this(name, null, content);
    }

    public LightVirtualFile(String name, FileType fileType, CharSequence content) {
        this.name = name;
        this.fileType = fileType;
        this.content = content;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(Object requestor, CharSequence content, boolean fireEvent) {
        // Ignores requestor and fireEvent, so no change event is sent even when fireEvent is true,
        // unlike the platform.
        this.content = content;
    }

    @Override
    public FileType getFileType() {
        return fileType != null ? fileType : super.getFileType();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return "/" + name;
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public VirtualFile getParent() {
        return null;
    }

    @Override
    public VirtualFile[] getChildren() {
        return EMPTY_ARRAY;
    }

    @Override
    public byte[] contentsToByteArray() {
        return content.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void setBinaryContent(byte[] bytes) {
        content = new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public Path toNioPath() {
        return Paths.get(getPath());
    }
}

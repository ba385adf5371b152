// Stand-in for the IntelliJ Platform's VirtualFile: here a file or folder over java.nio (LocalFileSystem),
// or a file in memory (LightVirtualFile).
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.util.UserDataHolderBase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class VirtualFile extends UserDataHolderBase {
    public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];

    public abstract String getName();

    public abstract String getPath();

    public abstract boolean isDirectory();

    public abstract boolean isValid();

    public abstract VirtualFile getParent();

    public abstract VirtualFile[] getChildren();

    public abstract byte[] contentsToByteArray() throws IOException;

    public abstract void setBinaryContent(byte[] content) throws IOException;

    public abstract Path toNioPath();

    public String getUrl() {
        return "file://" + getPath();
    }

    public String getPresentableUrl() {
        return getPath();
    }

    /**
     * Always UTF-8 here; the platform reports the file's detected or configured encoding.
     */
    public Charset getCharset() {
        return StandardCharsets.UTF_8;
    }

    public String getExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    public String getNameWithoutExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public FileType getFileType() {
        return FileTypeManager.getInstance().getFileTypeByFileName(getName());
    }

    public boolean exists() {
        return isValid();
    }

    public long getLength() {
        try {
            return contentsToByteArray().length;
        } catch (IOException e) {
            return 0;
        }
    }

    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(contentsToByteArray());
    }

    public VirtualFile findChild(String name) {
        for (VirtualFile child : getChildren()) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    public VirtualFile findFileByRelativePath(String relativePath) {
        VirtualFile file = this;
        for (String part : relativePath.split("/")) {
            if (file == null) {
                return null;
            }
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            file = part.equals("..") ? file.getParent() : file.findChild(part);
        }
        return file;
    }

    /**
     * The requestor is ignored and no change event is fired, unlike the platform.
     */
    public VirtualFile createChildData(Object requestor, String name) throws IOException {
        return LocalFileSystem.getInstance().findFileByNioFile(Files.createFile(toNioPath().resolve(name)));
    }

    /**
     * Does nothing here, while the platform reads the file's state from disk again.
     */
    public void refresh(boolean asynchronous, boolean recursive) {
    }

    @Override
    public String toString() {
        return getPath();
    }
}

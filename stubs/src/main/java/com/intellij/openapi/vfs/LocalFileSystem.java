// Stand-in for the IntelliJ Platform's LocalFileSystem: virtual files over java.nio, one per path.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class LocalFileSystem {
    private static final LocalFileSystem INSTANCE = new LocalFileSystem();
    private final Map<Path, VirtualFile> files = new ConcurrentHashMap<>();

    public static LocalFileSystem getInstance() {
        return INSTANCE;
    }

    /**
     * Each lookup checks the disk and keeps one object per normalized absolute path, so files made
     * outside the program are found without a refresh, unlike the platform, which returns only
     * what its virtual file system has already seen.
     */
    public VirtualFile findFileByNioFile(Path path) {
        Path normal = path.toAbsolutePath().normalize();
        if (!Files.exists(normal)) {
            return null;
        }
        return files.computeIfAbsent(normal, LocalVirtualFile::new);
    }

    public VirtualFile findFileByPath(String path) {
        return findFileByNioFile(Paths.get(path));
    }

    public VirtualFile refreshAndFindFileByPath(String path) {
        return findFileByPath(path);
    }

    public VirtualFile findFileByIoFile(File file) {
        return findFileByNioFile(file.toPath());
    }

    public VirtualFile refreshAndFindFileByIoFile(File file) {
        return findFileByIoFile(file);
    }

    public VirtualFile refreshAndFindFileByNioFile(Path path) {
        return findFileByNioFile(path);
    }

    private class LocalVirtualFile extends VirtualFile {
        private final Path path;

        LocalVirtualFile(Path path) {
            this.path = path;
        }

        @Override
        public String getName() {
            return path.getFileName() == null ? path.toString() : path.getFileName().toString();
        }

        @Override
        public String getPath() {
            return path.toString().replace(File.separatorChar, '/');
        }

        @Override
        public boolean isDirectory() {
            return Files.isDirectory(path);
        }

        @Override
        public boolean isValid() {
            return Files.exists(path);
        }

        @Override
        public VirtualFile getParent() {
            return path.getParent() == null ? null : findFileByNioFile(path.getParent());
        }

        @Override
        public VirtualFile[] getChildren() {
            if (!isDirectory()) {
                return EMPTY_ARRAY;
            }
            try (Stream<Path> list = Files.list(path)) {
                return list.sorted().map(LocalFileSystem.this::findFileByNioFile).toArray(VirtualFile[]::new);
            } catch (IOException e) {
                return EMPTY_ARRAY;
            }
        }

        @Override
        public byte[] contentsToByteArray() throws IOException {
            return Files.readAllBytes(path);
        }

        @Override
        public void setBinaryContent(byte[] content) throws IOException {
            Files.write(path, content);
        }

        @Override
        public Path toNioPath() {
            return path;
        }
    }
}

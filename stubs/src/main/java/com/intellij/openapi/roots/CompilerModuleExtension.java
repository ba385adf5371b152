// Stand-in for the IntelliJ Platform's CompilerModuleExtension: a module's compiler output folders, here Maven's
// target/classes and target/test-classes where they exist.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Objects;
import java.util.stream.Stream;

public class CompilerModuleExtension {
    private final Module module;

    private CompilerModuleExtension(Module module) {
        this.module = module;
    }

    public static CompilerModuleExtension getInstance(Module module) {
        return new CompilerModuleExtension(module);
    }

    public VirtualFile[] getOutputRoots(boolean includeTests) {
        VirtualFile base = module.getProject().getBaseDir();
        return Stream.of("target/classes", includeTests ? "target/test-classes" : null).filter(Objects::nonNull)
                .map(base::findFileByRelativePath).filter(Objects::nonNull).toArray(VirtualFile[]::new);
    }
}

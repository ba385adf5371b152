/*
 * Turns debug adapter protocol data into IntelliJ debugger objects. It resolves a frame's Source
 * to a VirtualFile, wraps protocol stack frames as DynamicKarateStackFrame objects with a
 * zero-based position, and fills tree nodes with variables fetched from the DapClient without
 * blocking. A path starting with "classpath:" is looked up by file name across each module's
 * scope, libraries included. Any other path is resolved on the local file system and, when it lies
 * under a compiler output root, mapped back to the matching file in a source root.
 */
package io.cydelor.intellij.debug.dap;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.CompilerModuleExtension;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValueChildrenList;

import io.cydelor.intellij.debug.KarateDebugProcess;
import io.cydelor.intellij.debug.KarateVariableValue;
import io.cydelor.intellij.debug.dap.request.VariablesRequest;
import io.cydelor.intellij.debug.dap.types.Scope;
import io.cydelor.intellij.debug.dap.types.Source;
import io.cydelor.intellij.debug.dap.types.StackFrame;
import io.cydelor.intellij.debug.dap.types.Variable;

import java.nio.file.Paths;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DapUtils {

    /**
     * Prefix that marks a source path as a classpath resource; its length is cut off to get the
     * resource path.
     */
    private static final String CLASSPATH_COLON = "classpath:";

    /**
     * Returns null when source or its path is null, when no library file matches a classpath path,
     * or when a local path has no VirtualFile. For local paths it otherwise falls back to the file
     * found on disk whenever mapping to a source root is not possible. createStackFrame calls it
     * inside a read action, which the index and VFS queries require.
     */
    @Nullable
    public static VirtualFile findSourceFile(@Nullable Source source, @NotNull KarateDebugProcess debugProcess) {
        if (source == null) {
            return null;
        }
        if (source.path == null) {
            return null;
        }
        if (source.path.startsWith(CLASSPATH_COLON)) {
            String sourcePath = source.path.substring(CLASSPATH_COLON.length());
            String fileName = sourcePath;
            // Example: "classpath:org/demo/users.feature" gives sourcePath
            // "org/demo/users.feature" and fileName "users.feature"; a path without '/' is its own
            // file name.
            int pos = sourcePath.lastIndexOf('/');
            if (pos != -1) {
                fileName = sourcePath.substring(pos + 1);
            }
            // classpath resources are resolved to files inside library archives
            Project project = debugProcess.getSession().getProject();
            for (Module module : ModuleManager.getInstance(project).getModules()) {
                // The index is queried by bare name, so files with the same name in other packages
                // also come back; the suffix check below picks the right one, and the first match
                // in module order wins.
                Collection<VirtualFile> candidates = FilenameIndex.getVirtualFilesByName(fileName,
                    GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module, true));
                for (VirtualFile vf : candidates) {
                    // Only files inside an archive carry "!/" in their path, so
                    // "lib.jar!/org/demo/users.feature" matches while a same-named file in another
                    // package does not.
                    if (vf.getPath().endsWith("!/" + sourcePath)) {
                        return vf;
                    }
                }
            }
            return null;
        }
        VirtualFile actual = LocalFileSystem.getInstance().findFileByNioFile(Paths.get(source.path));
        if (actual == null) {
            return null;
        }
        // Without a module there is no root information, so the disk file is returned as it is.
        Module module = debugProcess.getModule().getModule();
        if (module == null) {
            return actual;
        }
        ModuleRootManager mrm = ModuleRootManager.getInstance(module);
        // A file already in test sources needs no mapping.
        if (mrm.getFileIndex().isInTestSourceContent(actual)) {
            return actual;
        }
        CompilerModuleExtension compiler = CompilerModuleExtension.getInstance(module);
        if (compiler == null) {
            return actual;
        }
        // map a file in the compiler output back to its counterpart in a source root
        for (VirtualFile outputRoot : compiler.getOutputRoots(true)) {
            if (VfsUtilCore.isAncestor(outputRoot, actual, true)) {
                String relativePath = VfsUtilCore.getRelativePath(actual, outputRoot);
                if (relativePath == null) {
                    return actual;
                }
                for (VirtualFile sourceRoot : mrm.getSourceRoots(true)) {
                    VirtualFile sourceFile = sourceRoot.findFileByRelativePath(relativePath);
                    if (sourceFile != null) {
                        return sourceFile;
                    }
                }
            }
        }
        // Reached for files outside every output root, or whose relative path exists in no source
        // root; they are returned unchanged.
        return actual;
    }

    /**
     * Protocol lines are one-based and are converted to zero-based by subtracting one, while the
     * column is passed unchanged; the file may be null, and the frame accepts a null position.
     */
    @NotNull
    public static DynamicKarateStackFrame createStackFrame(@NotNull KarateDebugProcess debugProcess,
                                                           @NotNull DapClient client,
                                                           @NotNull StackFrame frame) {
        VirtualFile file = ApplicationManager.getApplication().runReadAction(
            (Computable<VirtualFile>) () -> findSourceFile(frame.source, debugProcess));
        XSourcePosition source = XDebuggerUtil.getInstance().createPosition(file, frame.line - 1, frame.column);
        return new DynamicKarateStackFrame(debugProcess, client, source, frame);
    }

    public static void loadScopeVariables(@NotNull DapClient client,
                                          @NotNull Scope scope,
                                          @NotNull XCompositeNode node) {
        // A scope's variables are fetched through its variablesReference.
        loadVariables(client, scope.variablesReference, node);
    }

    /**
     * Returns at once; the callback later completes the node a single time, either with every
     * Variable wrapped as KarateVariableValue and marked as the last batch, or with the error
     * message.
     */
    public static void loadVariables(@NotNull DapClient client, int variableReference, @NotNull XCompositeNode node) {
        client.sendRequest(new VariablesRequest(variableReference)).whenComplete((variablesResponse, error) -> {
            if (error == null) {
                XValueChildrenList variables = new XValueChildrenList();
                for (Variable variable : variablesResponse.variables) {
                    variables.add(new KarateVariableValue(client, variable));
                }
                node.addChildren(variables, true);
            } else {
                node.setErrorMessage(error.getMessage());
            }
        });
    }

}

/*
 * Turns the element or directory under the IDE's current context into a Karate run configuration,
 * and tells whether an existing configuration already targets that spot. getPsi filters the
 * context location down to elements inside a KarateFile or a PsiDirectory, and getRunData turns
 * that element into a display name and a run path. Both setupConfigurationFromContext and
 * isConfigurationFromContext go through the same two steps, so a configuration created here is
 * later recognized by its path alone.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.LazyRunConfigurationProducer;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.common.KaratePluginUtils;
import io.cydelor.intellij.lang.KarateFile;
import io.cydelor.intellij.lang.KarateLangUtils;
import io.cydelor.intellij.lang.KarateTokenSets;
import io.cydelor.intellij.lang.KarateTypes;
import io.cydelor.intellij.lang.psi.KarateExamplesPart;
import io.cydelor.intellij.lang.psi.KarateTableRow;

import org.jetbrains.annotations.NotNull;

public class KarateRunConfigurationProducer extends LazyRunConfigurationProducer<KarateRunConfiguration> {

    /**
     * Name and path derived from one context element; only the path is used when matching an
     * existing configuration.
     */
    static class RunData {
        final String name;
        final String path;
        RunData(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }

    @NotNull
    @Override
    public ConfigurationFactory getConfigurationFactory() {
        return KarateRunConfigurationType.getConfigurationFactory();
    }

    @Override
    protected boolean setupConfigurationFromContext(@NotNull KarateRunConfiguration config, @NotNull ConfigurationContext context, @NotNull Ref<PsiElement> ref) {
        // Null here means the location is outside a Karate file and not a directory, so the
        // producer offers nothing.
        PsiElement psi = getPsi(context);
        if (psi == null) {
            return false;
        }
        RunData runData = getRunData(psi);
        if (runData == null) {
            return false;
        }
        config.setName(runData.name);
        config.setKaratePath(runData.path);
        config.setModule(context.getModule());
        // An IDE path macro, expanded when the run starts rather than stored as a fixed directory.
        config.setWorkingDirectory("$MODULE_WORKING_DIR$");
        return true;
    }

    @Override
    public boolean isConfigurationFromContext(@NotNull KarateRunConfiguration config, @NotNull ConfigurationContext context) {
        PsiElement psi = getPsi(context);
        if (psi == null) {
            return false;
        }
        RunData runData = getRunData(psi);
        if (runData == null) {
            return false;
        }
        // Only the path is compared, so renaming a configuration does not stop it matching, while
        // a different line suffix does.
        return runData.path.equals(config.getKaratePath());
    }

    /**
     * Elements from any other kind of file, or a null location, yield null.
     */
    private static PsiElement getPsi(@NotNull ConfigurationContext context) {
        PsiElement psi = context.getPsiLocation();
        if (psi != null) {
            if (psi.getContainingFile() instanceof KarateFile) {
                return psi;
            } else if (psi instanceof PsiDirectory) {
                return psi;
            }
        }
        return null;
    }

    /**
     * True for tokens in RUN_LINE_MARKERS, or for a table cell whose row has a previous sibling
     * and lies inside an examples part; a row that is the first child of its parent never counts.
     */
    private static boolean runnableLine(@NotNull PsiElement psi) {
        if (KarateTokenSets.RUN_LINE_MARKERS.contains(psi.getNode().getElementType())) {
            return true;
        }

        if (KarateTypes.TABLE_CELL.equals(psi.getNode().getElementType())) {
            KarateTableRow row = PsiTreeUtil.getParentOfType(psi, KarateTableRow.class);
            if (row == null || row.getPrevSibling() == null) {
                return false;
            }
            KarateExamplesPart examples = PsiTreeUtil.getParentOfType(row, KarateExamplesPart.class);
            return examples != null;
        }

        return false;
    }

    private static RunData getRunData(@NotNull PsiElement psi) {
        if (psi.getContainingFile() instanceof KarateFile) {
            VirtualFile file = psi.getContainingFile().getVirtualFile();
            String name = file.getNameWithoutExtension();
            String path = file.getPath();
            if (runnableLine(psi)) {
                String extraPart = ":" + KarateLangUtils.getLineNumber(psi);
                name = name + extraPart;
                path = path + extraPart;
            }
            return new RunData(name, path);
        }
        if (psi instanceof PsiDirectory) {
            VirtualFile file = ((PsiDirectory) psi).getVirtualFile();
            // A directory's name is its path relative to the project, while the run path stays
            // absolute.
            String name = KaratePluginUtils.getRelativePath(psi.getProject(), file);
            return new RunData(name, file.getPath());
        }
        return null;
    }

}

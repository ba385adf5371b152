/*
 * Registers a file template group shown as Karate with the file icon; its ID Karate.feature is
 * also the template name the new-file action asks for.
 */
package io.cydelor.intellij.lang;

import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory;

import org.jetbrains.annotations.NotNull;

public class KarateFileTemplateGroup implements FileTemplateGroupDescriptorFactory {

    public static final String ID = "Karate.feature";

    @Override
    public FileTemplateGroupDescriptor getFileTemplatesDescriptor() {
        return new FileTemplateGroupDescriptor(ID, KarateIcons.FILE) {
            @NotNull
            @Override
            public String getDisplayName() {
                return "Karate";
            }
        };
    }
}

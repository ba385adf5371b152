// Stand-in for the IntelliJ Platform's FileTemplateGroupDescriptorFactory (the fileTemplateGroup extension).
package com.intellij.ide.fileTemplates;

public interface FileTemplateGroupDescriptorFactory {
    FileTemplateGroupDescriptor getFileTemplatesDescriptor();
}

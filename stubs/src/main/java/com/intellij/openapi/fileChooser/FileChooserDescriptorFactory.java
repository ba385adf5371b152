// Stand-in for the IntelliJ Platform's FileChooserDescriptorFactory.
package com.intellij.openapi.fileChooser;

public class FileChooserDescriptorFactory {
    public static FileChooserDescriptor createSingleFileDescriptor() {
        return new FileChooserDescriptor(true, false);
    }

    public static FileChooserDescriptor createSingleFileOrFolderDescriptor() {
        return new FileChooserDescriptor(true, true);
    }

    public static FileChooserDescriptor createSingleFolderDescriptor() {
        return new FileChooserDescriptor(false, true);
    }
}

// Stand-in for the IntelliJ Platform's FileChooserDescriptor: what a file chooser may select.
package com.intellij.openapi.fileChooser;

public class FileChooserDescriptor {
    private final boolean chooseFiles;
    private final boolean chooseFolders;

    public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders) {
        this.chooseFiles = chooseFiles;
        this.chooseFolders = chooseFolders;
    }

    public boolean isChooseFiles() {
        return chooseFiles;
    }

    public boolean isChooseFolders() {
        return chooseFolders;
    }
}

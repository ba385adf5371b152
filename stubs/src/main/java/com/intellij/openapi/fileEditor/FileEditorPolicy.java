// Stand-in for the IntelliJ Platform's FileEditorPolicy: whether a provider's editor hides the default text editor.
package com.intellij.openapi.fileEditor;

public enum FileEditorPolicy {
    NONE,
    HIDE_DEFAULT_EDITOR
}

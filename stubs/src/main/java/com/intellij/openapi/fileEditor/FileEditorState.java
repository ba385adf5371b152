// Stand-in for the IntelliJ Platform's FileEditorState.
package com.intellij.openapi.fileEditor;

public interface FileEditorState {
}

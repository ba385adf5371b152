// Stand-in for the IntelliJ Platform's FileEditorLocation.
package com.intellij.openapi.fileEditor;

public interface FileEditorLocation {
}

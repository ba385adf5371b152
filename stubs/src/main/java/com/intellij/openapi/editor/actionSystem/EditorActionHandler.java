// Stand-in for the IntelliJ Platform's EditorActionHandler: the editor's own handler of an action, passed along
// to delegates.
package com.intellij.openapi.editor.actionSystem;

public abstract class EditorActionHandler {
}

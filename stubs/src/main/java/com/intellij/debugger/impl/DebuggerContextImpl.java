// Stand-in for the IntelliJ Platform's DebuggerContextImpl: where the Java debugger stands (none without JDWP).
package com.intellij.debugger.impl;

public class DebuggerContextImpl {
}

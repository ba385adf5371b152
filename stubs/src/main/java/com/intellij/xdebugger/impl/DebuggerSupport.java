// Stand-in for the IntelliJ Platform's DebuggerSupport: the debugger whose handler an action asks for; here the
// one debugger of the stand-in IDE.
package com.intellij.xdebugger.impl;

public class DebuggerSupport {
}

// Stand-in for the IntelliJ Platform's CodeStyleConfigurable: a code style page.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.options.Configurable;

public interface CodeStyleConfigurable extends Configurable {
}

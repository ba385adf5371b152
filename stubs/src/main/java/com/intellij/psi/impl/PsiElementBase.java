// Stand-in for the IntelliJ Platform's PsiElementBase.
package com.intellij.psi.impl;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.NavigatablePsiElement;

public abstract class PsiElementBase extends UserDataHolderBase implements NavigatablePsiElement {
}

/*
 * Element type for Karate syntax nodes, tying each debug name to the single Karate language
 * instance.
 */
package io.cydelor.intellij.lang;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class KarateElementType extends IElementType {

    public KarateElementType(@NotNull @NonNls String debugName) {
        super(debugName, KarateLanguage.INSTANCE);
    }
}

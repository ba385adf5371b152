// Stand-in for the IntelliJ Platform's TokenSet: a set of element types.
package com.intellij.psi.tree;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class TokenSet {
    public static final TokenSet EMPTY = new TokenSet(new IElementType[0]);

    private final Set<IElementType> types;

    private TokenSet(IElementType[] types) {
        this.types = new HashSet<>(Arrays.asList(types));
    }

    public static TokenSet create(IElementType... types) {
        return new TokenSet(types);
    }

    public boolean contains(IElementType type) {
        return type != null && types.contains(type);
    }

    /**
     * The order of the returned types comes from the HashSet, so it is unspecified here. The
     * platform returns them ordered by element type index.
     */
    public IElementType[] getTypes() {
        return types.toArray(new IElementType[0]);
    }
}

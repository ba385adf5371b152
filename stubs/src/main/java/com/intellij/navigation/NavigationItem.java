// Stand-in for the IntelliJ Platform's NavigationItem.
package com.intellij.navigation;

public interface NavigationItem {
    default String getName() {
        return null;
    }

    default ItemPresentation getPresentation() {
        return null;
    }

    default void navigate(boolean requestFocus) {
    }

    default boolean canNavigate() {
        return true;
    }

    default boolean canNavigateToSource() {
        return true;
    }
}

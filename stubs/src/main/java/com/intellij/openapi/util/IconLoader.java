// Stand-in for the IntelliJ Platform's IconLoader: an icon is its path or name only; nothing is drawn.
package com.intellij.openapi.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class IconLoader {
    private IconLoader() {
    }

    public static @NotNull Icon getIcon(@NotNull String path, @NotNull Class<?> aClass) {
        return new NamedIcon(path);
    }

    /**
     * A blank 16x16 icon that prints as its name.
     */
    public static final class NamedIcon implements Icon {
        private final String name;

        public NamedIcon(@NotNull String name) {
            this.name = name;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof NamedIcon icon && icon.name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

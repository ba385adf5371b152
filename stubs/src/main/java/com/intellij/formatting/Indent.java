// Stand-in for the IntelliJ Platform's Indent: none, or one indent step of the code style.
package com.intellij.formatting;

public final class Indent {
    public enum Type {
        NONE, NORMAL
    }

    private static final Indent NONE = new Indent(Type.NONE);
    private static final Indent NORMAL = new Indent(Type.NORMAL);

    private final Type type;

    private Indent(Type type) {
        this.type = type;
    }

    public static Indent getNoneIndent() {
        return NONE;
    }

    public static Indent getNormalIndent() {
        return NORMAL;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}

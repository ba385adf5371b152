// Stand-in for the IntelliJ Platform's PsiTreeUtil.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiTreeUtil {
    public static <T extends PsiElement> @NotNull List<T> getChildrenOfTypeAsList(@Nullable PsiElement element, @NotNull Class<? extends T> aClass) {
        List<T> list = new ArrayList<>();
        if (element != null) {
            for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (aClass.isInstance(child)) {
                    list.add(aClass.cast(child));
                }
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T extends PsiElement> T @Nullable [] getChildrenOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
        List<T> list = getChildrenOfTypeAsList(element, aClass);
        return list.isEmpty() ? null : list.toArray((T[]) Array.newInstance(aClass, list.size()));
    }

    public static <T extends PsiElement> @Nullable T getChildOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
        List<T> list = getChildrenOfTypeAsList(element, aClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T extends PsiElement> @Nullable T findChildOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
        Collection<T> all = findChildrenOfType(element, aClass);
        return all.isEmpty() ? null : all.iterator().next();
    }

    /**
     * Every descendant of the class, in document order, not the element itself.
     */
    public static <T extends PsiElement> @NotNull Collection<T> findChildrenOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
        List<T> list = new ArrayList<>();
        if (element != null) {
            collect(element, aClass, list);
        }
        return list;
    }

    private static <T extends PsiElement> void collect(PsiElement element, Class<T> aClass, List<T> list) {
        for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (aClass.isInstance(child)) {
                list.add(aClass.cast(child));
            }
            collect(child, aClass, list);
        }
    }

    public static <T extends PsiElement> @Nullable T getParentOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
        return getParentOfType(element, aClass, true);
    }

    public static <T extends PsiElement> @Nullable T getParentOfType(@Nullable PsiElement element, @NotNull Class<T> aClass, boolean strict) {
        if (element == null) {
            return null;
        }
        // With strict set and a PsiFile as the element, this stub moves on to the file's parent.
        // The platform returns null at once in that case.
        PsiElement e = strict ? element.getParent() : element;
        while (e != null && !aClass.isInstance(e)) {
            if (e instanceof PsiFile) {
                return null;
            }
            e = e.getParent();
        }
        return aClass.cast(e);
    }

    public static boolean isAncestor(@Nullable PsiElement ancestor, @NotNull PsiElement element, boolean strict) {
        for (PsiElement e = strict ? element.getParent() : element; e != null; e = e.getParent()) {
            if (e == ancestor) {
                return true;
            }
            if (e instanceof PsiFile) {
                break;
            }
        }
        return false;
    }
}

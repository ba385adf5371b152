// Stand-in for the IntelliJ Platform's XValueNodeImpl, a node of the debugger's variables tree: waits for the
// presentation and children a value computes (they come from other threads) and writes them as indented lines.
package com.intellij.xdebugger.impl.ui.tree.nodes;

import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueChildrenList;
import com.intellij.xdebugger.frame.XValueContainer;
import com.intellij.xdebugger.frame.XValueGroup;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XValueNodeImpl implements XValueNode, XCompositeNode {
    private static final int TIMEOUT_SECONDS = 10;

    private final CompletableFuture<String> presentation = new CompletableFuture<>();
    private final CompletableFuture<List<XValueChildrenList>> children = new CompletableFuture<>();
    private final List<XValueChildrenList> batches = new ArrayList<>();
    private volatile boolean hasChildren;
    private volatile String error;

    /**
     * The value as "VALUE (TYPE)".
     */
    public static String presentation(XValue value) {
        XValueNodeImpl node = new XValueNodeImpl();
        value.computePresentation(node, XValuePlace.TREE);
        return wait(node.presentation);
    }

    /**
     * Adds the container's children to lines: each value as "NAME = VALUE (TYPE)" with its own children below it,
     * each group as "[NAME]" with its values below it. Called off the threads that compute them.
     */
    public static void print(XValueContainer container, String indent, List<String> lines) {
        XValueNodeImpl node = new XValueNodeImpl();
        container.computeChildren(node);
        List<XValueChildrenList> lists = wait(node.children);
        if (node.error != null) {
            lines.add(indent + "error: " + node.error);
        }
        for (XValueChildrenList list : lists) {
            for (XValueGroup group : list.getTopGroups()) {
                lines.add(indent + "[" + group.getName() + "]");
                print(group, indent + "  ", lines);
            }
            for (int i = 0; i < list.size(); i++) {
                XValueNodeImpl child = new XValueNodeImpl();
                list.getValue(i).computePresentation(child, XValuePlace.TREE);
                lines.add(indent + list.getName(i) + " = " + wait(child.presentation));
                if (child.hasChildren) {
                    print(list.getValue(i), indent + "  ", lines);
                }
            }
        }
    }

    @Override
    public void setPresentation(@Nullable Icon icon, @Nullable String type, @NotNull String value, boolean hasChildren) {
        this.hasChildren = hasChildren;
        presentation.complete(value + (type == null ? "" : " (" + type + ")"));
    }

    @Override
    public synchronized void addChildren(@NotNull XValueChildrenList list, boolean last) {
        batches.add(list);
        if (last) {
            children.complete(batches);
        }
    }

    @Override
    public synchronized void setErrorMessage(@NotNull String errorMessage) {
        error = errorMessage;
        presentation.complete("error: " + errorMessage);
        children.complete(batches);
    }

    private static <T> T wait(CompletableFuture<T> future) {
        try {
            return future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException("no answer from the debugger: " + e.getMessage(), e);
        }
    }
}

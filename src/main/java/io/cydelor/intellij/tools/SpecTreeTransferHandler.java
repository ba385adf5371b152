/*
 * Lets a selected tree node be dragged or copied out as plain text. The node's script value
 * becomes the transferred text, and the Karate file icon stands for it during the drag.
 */
package io.cydelor.intellij.tools;

import com.intellij.util.ui.TextTransferable;

import io.cydelor.intellij.lang.KarateIcons;

import java.awt.datatransfer.Transferable;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

public class SpecTreeTransferHandler extends TransferHandler {

    @Override
    protected Transferable createTransferable(JComponent c) {
        JTree source = (JTree) c;
        TreePath path = source.getSelectionPath();
        if (path == null) {
            return null;
        }
        Object o = path.getLastPathComponent();
        // Non-map nodes and maps without a script return null, so no transfer starts for them.
        if (o instanceof Map<?, ?> map) {
            String script = (String) map.get("script");
            if (script != null) {
                return new TextTransferable(script);
            }
        }
        return null;
    }

    @Override
    public Icon getVisualRepresentation(Transferable t) {
        return KarateIcons.FILE;
    }

    @Override
    public int getSourceActions(JComponent c) {
        // MOVE is offered as well, but with no exportDone override nothing is taken out of the
        // tree after a move.
        return COPY_OR_MOVE;
    }

}

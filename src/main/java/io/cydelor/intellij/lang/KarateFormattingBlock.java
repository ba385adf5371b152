/*
 * Formatter block tree for Karate files: each block wraps one AST node and builds child blocks for
 * its non-whitespace children. Indents come from KarateTokenSets, where listed container types get
 * a normal indent, and the file node also gives new children a normal indent. Spacing goes to the
 * shared SpacingBuilder, except after table columns, which are padded so that the columns line up.
 */
package io.cydelor.intellij.lang;

import com.intellij.formatting.Block;
import com.intellij.formatting.ChildAttributes;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.SpacingBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.psi.TokenType;
import com.intellij.psi.formatter.common.AbstractBlock;
import com.intellij.psi.util.PsiTreeUtil;

import io.cydelor.intellij.lang.psi.KarateTableCol;
import io.cydelor.intellij.lang.psi.KarateTableRow;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateFormattingBlock extends AbstractBlock {
    /**
     * Shared across the whole block tree; each child block receives the same instance.
     */
    private final SpacingBuilder spacingBuilder;

    protected KarateFormattingBlock(@NotNull final ASTNode node, final SpacingBuilder spacingBuilder) {
        // Blocks are built with no wrap and no alignment.
        super(node, null, null);
        this.spacingBuilder = spacingBuilder;
    }

    @Override
    protected List<Block> buildChildren() {
        final List<Block> blocks = new ArrayList<>();
        // Docstring text returns no children, so no spacing or indent is computed inside it and
        // its content is left as written.
        if (myNode.getElementType() == KarateTypes.DOC_STRING_TEXT) {
            return blocks;
        }
        for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
            // Whitespace nodes get no block, since the formatter recreates whitespace from indents
            // and spacing.
            if (child.getElementType() != TokenType.WHITE_SPACE) {
                final Block block = new KarateFormattingBlock(child, spacingBuilder);
                blocks.add(block);
            }
        }
        return blocks;
    }

    @Override
    public Indent getIndent() {
        if (KarateTokenSets.BLOCK_INDENTS.contains(myNode.getElementType())) {
            return Indent.getNormalIndent();
        }
        return Indent.getNoneIndent();
    }

    @Override
    public @NotNull ChildAttributes getChildAttributes(final int newChildIndex) {
        if (KarateTokenSets.BLOCK_INDENTS.contains(myNode.getElementType())) {
            return new ChildAttributes(Indent.getNormalIndent(), null);
        }
        if (myNode.getElementType() == KarateParserDefinition.KARATE_FILE) {
            return new ChildAttributes(Indent.getNormalIndent(), null);
        }
        return new ChildAttributes(Indent.getNoneIndent(), null);
    }

    @Override
    public boolean isIncomplete() {
        // Types in IS_INCOMPLETE are treated as unfinished, so a line added after them takes this
        // block's child attributes.
        if (KarateTokenSets.IS_INCOMPLETE.contains(myNode.getElementType())) {
            return true;
        }
        return false;
    }

    @Override
    @Nullable
    public Spacing getSpacing(@Nullable final Block child1, @NotNull final Block child2) {
        if (child1 instanceof KarateFormattingBlock) {
            final ASTNode node1 = ((KarateFormattingBlock) child1).myNode;
            if (node1.getElementType() == KarateTypes.TABLE_COL) {
                KarateTableRow row = PsiTreeUtil.getParentOfType(node1.getPsi(), KarateTableRow.class);
                if (row != null) {
                    List<KarateTableCol> cols = row.getTableColList();
                    int colsCount = cols.size();
                    // The column's index in its row is found by identity, then matched with the
                    // widest text at that index in the enclosing table.
                    for (int i = 0; i < colsCount; i++) {
                        KarateTableCol col = cols.get(i);
                        if (node1.getPsi() == col) {
                            KarateTableRowsMixin tableRows = PsiTreeUtil.getParentOfType(row, KarateTableRowsMixin.class);
                            if (tableRows != null) {
                                int maxWidth = tableRows.getMaxWidth(i);
                                if (maxWidth != -1) {
                                    int colLength = col.getTextLength();
                                    // pad shorter columns so the table aligns
                                    if (colLength < maxWidth) {
                                        // The gap after a short column is its shortfall plus one,
                                        // e.g. width 3 against a widest 7 gives 5 spaces, so every
                                        // cell ends at the same place; a full-width column or a
                                        // width of -1 falls through to the builder.
                                        int extraSpace = maxWidth - colLength + 1;
                                        return Spacing.createSpacing(extraSpace, extraSpace, 0, false, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return spacingBuilder.getSpacing(this, child1, child2);
    }

    @Override
    public boolean isLeaf() {
        // A node with no children is a leaf and is not asked for child blocks.
        return myNode.getFirstChildNode() == null;
    }

}

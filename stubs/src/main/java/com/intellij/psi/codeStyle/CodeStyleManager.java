// Stand-in for the IntelliJ Platform's CodeStyleManager: reformat walks the Block tree of the language's
// lang.formatter model, puts between each two leaf blocks what their parent's Spacing asks (kept line breaks
// within its limits), indents each line by the Indents of the blocks that start it, and writes the text back.
package com.intellij.psi.codeStyle;

import com.intellij.application.options.CodeStyle;
import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingContext;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CodeStyleManager {
    private static final LanguageExtension<FormattingModelBuilder> FORMATTERS = new LanguageExtension<>("com.intellij.lang.formatter");

    private final Project project;

    private CodeStyleManager(Project project) {
        this.project = project;
    }

    public static @NotNull CodeStyleManager getInstance(@NotNull Project project) {
        return new CodeStyleManager(project);
    }

    private record Node(Block block, Node parent, int firstLeaf) {
    }

    public @NotNull PsiElement reformat(@NotNull PsiElement element) {
        PsiFile file = element.getContainingFile();
        reformatText(file, 0, file.getTextLength());
        return element;
    }

    /**
     * Formats only the white space that starts before the range's end and ends at or after its start.
     */
    public void reformatText(@NotNull PsiFile file, int startOffset, int endOffset) {
        FormattingModelBuilder builder = FORMATTERS.forLanguage(file.getLanguage());
        if (builder == null) {
            return;
        }
        CodeStyleSettings settings = CodeStyle.getSettings(project);
        FormattingModel model = builder.createModel(FormattingContext.create(file, settings));
        int indentSize = settings.getIndentOptions(file.getFileType()).INDENT_SIZE;
        String text = file.getText();
        List<Node> leaves = new ArrayList<>();
        collect(model.getRootBlock(), null, leaves);
        boolean[] startsLine = new boolean[leaves.size()];
        StringBuilder out = new StringBuilder();
        int end = 0;
        for (int i = 0; i < leaves.size(); i++) {
            Node leaf = leaves.get(i);
            int start = leaf.block().getTextRange().getStartOffset();
            String space = text.substring(end, start);
            Spacing spacing = i == 0 ? null : spacing(leaves.get(i - 1), leaf);
            int lineFeeds = (int) space.chars().filter(c -> c == '\n').count();
            boolean outside = start < startOffset || end >= endOffset;
            if (spacing != null && !outside) {
                int kept = spacing.shouldKeepLineFeeds() ? Math.min(lineFeeds, spacing.getKeepBlankLines() + 1) : 0;
                lineFeeds = Math.max(spacing.getMinLineFeeds(), kept);
            }
            if (outside) {
                startsLine[i] = lineFeeds > 0;
                out.append(space);
            } else if (lineFeeds > 0) {
                startsLine[i] = true;
                out.append("\n".repeat(lineFeeds)).append(" ".repeat(indent(leaf, indentSize, startsLine)));
            } else if (spacing != null) {
                out.append(" ".repeat(Math.max(spacing.getMinSpaces(), Math.min(spacing.getMaxSpaces(), space.length()))));
            } else {
                out.append(space);
            }
            end = leaf.block().getTextRange().getEndOffset();
            out.append(text, start, end);
        }
        out.append(text.substring(end));
        Document document = PsiDocumentManager.getInstance(project).getDocument(file);
        document.setText(out);
        PsiDocumentManager.getInstance(project).commitDocument(document);
    }

    private static void collect(Block block, Node parent, List<Node> leaves) {
        Node node = new Node(block, parent, leaves.size());
        List<Block> children = block.getSubBlocks();
        if (children.isEmpty()) {
            if (!block.getTextRange().isEmpty()) {
                leaves.add(node);
            }
            return;
        }
        for (Block child : children) {
            collect(child, node, leaves);
        }
    }

    /**
     * The spacing that the nearest common parent of two adjacent leaves gives between its children holding them.
     */
    private static Spacing spacing(Node left, Node right) {
        Set<Node> ancestors = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Node n = left; n != null; n = n.parent()) {
            ancestors.add(n);
        }
        Node child2 = right;
        while (!ancestors.contains(child2.parent())) {
            child2 = child2.parent();
        }
        Node child1 = left;
        while (child1.parent() != child2.parent()) {
            child1 = child1.parent();
        }
        return child2.parent().block().getSpacing(child1.block(), child2.block());
    }

    /**
     * The indent of a line: the indents of the line's first leaf block and of each of its parents that starts a line.
     */
    private static int indent(Node leaf, int indentSize, boolean[] startsLine) {
        int indent = 0;
        for (Node n = leaf; n.parent() != null; n = n.parent()) {
            if (startsLine[n.firstLeaf()] && n.block().getIndent() != null && n.block().getIndent().getType() == Indent.Type.NORMAL) {
                indent += indentSize;
            }
        }
        return indent;
    }
}

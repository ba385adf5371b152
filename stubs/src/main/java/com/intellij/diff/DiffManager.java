// Stand-in for the IntelliJ Platform's DiffManager: a line diff (longest common subsequence) of the two texts,
// shown side by side with the lines only one side has highlighted; without a display, printed as "- ", "+ "
// and "  " lines.
package com.intellij.diff;

import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.openapi.project.Project;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

public class DiffManager {
    private static final DiffManager INSTANCE = new DiffManager();

    public static DiffManager getInstance() {
        return INSTANCE;
    }

    /**
     * Accepts only a ContentDiffRequest holding plain texts and ignores the project, while the
     * platform's showDiff takes any DiffRequest and shows it in its own diff viewer rather than a
     * plain frame of two text areas.
     */
    public void showDiff(Project project, ContentDiffRequest request) {
        String[] left = request.getTexts().get(0).split("\n", -1);
        String[] right = request.getTexts().get(1).split("\n", -1);
        int[][] common = new int[left.length + 1][right.length + 1];
        for (int i = left.length - 1; i >= 0; i--) {
            for (int j = right.length - 1; j >= 0; j--) {
                common[i][j] = left[i].equals(right[j]) ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        JTextArea leftArea = area(left);
        JTextArea rightArea = area(right);
        int i = 0;
        int j = 0;
        while (i < left.length || j < right.length) {
            if (i < left.length && j < right.length && left[i].equals(right[j])) {
                print("  " + left[i++]);
                j++;
            } else if (j == right.length || (i < left.length && common[i + 1][j] >= common[i][j + 1])) {
                mark(leftArea, i, new Color(0xFFD6D6));
                print("- " + left[i++]);
            } else {
                mark(rightArea, j, new Color(0xD6F5D6));
                print("+ " + right[j++]);
            }
        }
        if (!GraphicsEnvironment.isHeadless()) {
            JFrame frame = new JFrame(request.getTitle());
            JPanel panel = new JPanel(new GridLayout(1, 2));
            panel.add(scroll(leftArea, request.getContentTitles().get(0)));
            panel.add(scroll(rightArea, request.getContentTitles().get(1)));
            frame.setContentPane(panel);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setSize(1000, 600);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        }
    }

    private static void print(String line) {
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println(line);
        }
    }

    private static JTextArea area(String[] lines) {
        JTextArea area = new JTextArea(String.join("\n", lines));
        area.setEditable(false);
        area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        return area;
    }

    private static void mark(JTextArea area, int line, Color color) {
        try {
            area.getHighlighter().addHighlight(area.getLineStartOffset(line), area.getLineEndOffset(line), new DefaultHighlighter.DefaultHighlightPainter(color));
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JScrollPane scroll(JTextArea area, String title) {
        JScrollPane pane = new JScrollPane(area);
        pane.setBorder(BorderFactory.createTitledBorder(title));
        return pane;
    }
}

// Stand-in for the IntelliJ Platform's console Filter: turns parts of a line into links or colours.
package com.intellij.execution.filters;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.List;

public interface Filter {
    Result applyFilter(String line, int entireLength);

    class ResultItem {
        private final int highlightStartOffset;
        private final int highlightEndOffset;
        private final HyperlinkInfo hyperlinkInfo;
        private final TextAttributes highlightAttributes;

        public ResultItem(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo, TextAttributes highlightAttributes) {
            this.highlightStartOffset = highlightStartOffset;
            this.highlightEndOffset = highlightEndOffset;
            this.hyperlinkInfo = hyperlinkInfo;
            this.highlightAttributes = highlightAttributes;
        }

        public int getHighlightStartOffset() {
            return highlightStartOffset;
        }

        public int getHighlightEndOffset() {
            return highlightEndOffset;
        }

        public HyperlinkInfo getHyperlinkInfo() {
            return hyperlinkInfo;
        }

        public TextAttributes getHighlightAttributes() {
            return highlightAttributes;
        }
    }

    class Result extends ResultItem {
        private final List<? extends ResultItem> resultItems;

        public Result(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo) {
            this(highlightStartOffset, highlightEndOffset, hyperlinkInfo, null);
        }

        public Result(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo, TextAttributes highlightAttributes) {
            super(highlightStartOffset, highlightEndOffset, hyperlinkInfo, highlightAttributes);
            this.resultItems = null;
        }

        public Result(List<? extends ResultItem> resultItems) {
            super(resultItems.get(0).getHighlightStartOffset(), resultItems.get(0).getHighlightEndOffset(),
                    resultItems.get(0).getHyperlinkInfo(), resultItems.get(0).getHighlightAttributes());
            this.resultItems = resultItems;
        }

        public List<ResultItem> getResultItems() {
            return resultItems == null ? List.of(this) : List.copyOf(resultItems);
        }
    }
}

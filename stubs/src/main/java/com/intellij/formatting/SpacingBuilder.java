// Stand-in for the IntelliJ Platform's SpacingBuilder: spacing rules by the node types of two adjacent blocks
// (and of their parent); the first rule added that matches gives the spacing.
package com.intellij.formatting;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpacingBuilder {
    private record Rule(boolean before, boolean after, TokenSet types, TokenSet parents, Spacing spacing) {
    }

    private final CommonCodeStyleSettings settings;
    private final List<Rule> rules = new ArrayList<>();

    public SpacingBuilder(@NotNull CodeStyleSettings settings, @NotNull Language language) {
        this.settings = settings.getCommonSettings(language);
    }

    public RuleBuilder around(@NotNull TokenSet types) {
        return new RuleBuilder(true, true, types, null);
    }

    public RuleBuilder aroundInside(@NotNull TokenSet types, @NotNull TokenSet parents) {
        return new RuleBuilder(true, true, types, parents);
    }

    public RuleBuilder before(@NotNull TokenSet types) {
        return new RuleBuilder(true, false, types, null);
    }

    public RuleBuilder after(@NotNull TokenSet types) {
        return new RuleBuilder(false, true, types, null);
    }

    public RuleBuilder after(@NotNull IElementType type) {
        return after(TokenSet.create(type));
    }

    /**
     * A null or non-AST first child can still match a before rule on child2 here, but the
     * platform's SpacingBuilder returns null unless the parent and both children are ASTBlocks.
     */
    public @Nullable Spacing getSpacing(@NotNull Block parent, @Nullable Block child1, @NotNull Block child2) {
        IElementType parentType = typeOf(parent);
        IElementType type1 = typeOf(child1);
        IElementType type2 = typeOf(child2);
        for (Rule rule : rules) {
            if (rule.parents() != null && !rule.parents().contains(parentType)) {
                continue;
            }
            if ((rule.after() && rule.types().contains(type1)) || (rule.before() && rule.types().contains(type2))) {
                return rule.spacing();
            }
        }
        return null;
    }

    private static IElementType typeOf(Block block) {
        ASTNode node = block instanceof ASTBlock ast ? ast.getNode() : null;
        return node == null ? null : node.getElementType();
    }

    public class RuleBuilder {
        private final boolean before;
        private final boolean after;
        private final TokenSet types;
        private final TokenSet parents;

        private RuleBuilder(boolean before, boolean after, TokenSet types, TokenSet parents) {
            this.before = before;
            this.after = after;
            this.types = types;
            this.parents = parents;
        }

        public SpacingBuilder spaces(int count) {
            rules.add(new Rule(before, after, types, parents,
                    Spacing.createSpacing(count, count, 0, settings.KEEP_LINE_BREAKS, settings.KEEP_BLANK_LINES_IN_CODE)));
            return SpacingBuilder.this;
        }
    }
}

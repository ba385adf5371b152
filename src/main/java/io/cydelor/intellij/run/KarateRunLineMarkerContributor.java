/*
 * Puts a run icon in the gutter next to each leaf token whose type is in RUN_MARKERS, offering the
 * executor actions and showing that line's last recorded test result.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.TestStateStorage;
import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafElement;

import io.cydelor.intellij.lang.KarateLangUtils;
import io.cydelor.intellij.lang.KarateTokenSets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateRunLineMarkerContributor extends RunLineMarkerContributor {

    @Nullable
    @Override
    public RunLineMarkerContributor.Info getInfo(@NotNull PsiElement e) {
        // Leaf-only check keeps one marker per line instead of one per enclosing composite
        // element.
        if (e instanceof LeafElement && KarateTokenSets.RUN_MARKERS.contains(e.getNode().getElementType())) {
            return withExecutorActions(RunLineMarkerContributor.getTestStateIcon(
                    getTestState(e), true));
        }
        return null;
    }

    private static TestStateStorage.Record getTestState(PsiElement e) {
        String url = e.getContainingFile().getVirtualFile().getUrl() + ":" + KarateLangUtils.getLineNumber(e);
        return TestStateStorage.getInstance(e.getProject()).getState(url);
    }

}

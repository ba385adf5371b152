/*
 * Persistent properties for a Karate breakpoint, holding the type of the file it sits in. getState
 * returns the object itself, and loadState copies only that file type back.
 */
package io.cydelor.intellij.debug;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateBreakpointProperties extends XBreakpointProperties<KarateBreakpointProperties> {

    private FileType fileType;

    KarateBreakpointProperties(FileType fileType) {
        this.fileType = fileType;
    }

    @Nullable
    @Override
    public KarateBreakpointProperties getState() {
        return this;
    }

    @Override
    public void loadState(@NotNull KarateBreakpointProperties state) {
        fileType = state.fileType;
    }

}

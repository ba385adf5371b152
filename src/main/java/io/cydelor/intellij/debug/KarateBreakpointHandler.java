package io.cydelor.intellij.debug;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimaps;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.DapClient;
import io.cydelor.intellij.debug.dap.request.SetBreakpointsRequest;
import io.cydelor.intellij.debug.dap.types.Breakpoint;
import io.cydelor.intellij.debug.dap.types.Source;
import io.cydelor.intellij.debug.dap.types.SourceBreakpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles setting and removing breakpoints in the IDE UI and synchronizing this state with
 * a DAP server.
 */
public class KarateBreakpointHandler extends XBreakpointHandler<XLineBreakpoint<KarateBreakpointProperties>> {

    /**
     * Static, so ids are unique across all handlers in the JVM. They only key ideBreakpoints and
     * are never sent to the server.
     */
    private static final AtomicInteger BREAKPOINT_ID = new AtomicInteger();

    private final KarateDebugProcess debugProcess;

    /**
     * The BiMap lets unregistration remove by breakpoint through inverse(). Values must be unique,
     * so a breakpoint already present makes put throw IllegalArgumentException.
     */
    private final BiMap<Integer, XLineBreakpoint<KarateBreakpointProperties>> ideBreakpoints = Maps.synchronizedBiMap(HashBiMap.create());  // breakpoints set in the IDE
    /**
     * Maps each IDE breakpoint to the id the server assigned. getByDapServerId resolves server ids
     * through the inverse view.
     */
    private final BiMap<XLineBreakpoint<KarateBreakpointProperties>, Integer> dapServerBreakpoints = Maps.synchronizedBiMap(HashBiMap.create());  // breakpoints set in the DAP server
    private final Set<String> syncedFiles = ConcurrentHashMap.newKeySet();  // files whose list was sent to the DAP server

    public KarateBreakpointHandler(@NotNull KarateDebugProcess debugProcess) {
        super(KarateBreakpointType.class);
        this.debugProcess = debugProcess;
    }

    @Nullable
    public XLineBreakpoint<KarateBreakpointProperties> getByDapServerId(int id) {
        // Returns null for an id no sync response has reported.
        return dapServerBreakpoints.inverse().get(id);
    }

    @Override
    public void registerBreakpoint(@NotNull XLineBreakpoint<KarateBreakpointProperties> breakpoint) {
        ideBreakpoints.put(BREAKPOINT_ID.getAndIncrement(), breakpoint);
        syncBreakpoints();
    }

    @Override
    public void unregisterBreakpoint(@NotNull XLineBreakpoint<KarateBreakpointProperties> breakpoint, boolean temporary) {
        ideBreakpoints.inverse().remove(breakpoint);
        syncBreakpoints();
    }

    /**
     * Send the current list of breakpoints to the DAP server (i.e. replace the current list of the server with
     * what the IDE provides). Listen to verification status updates for each individual breakpoint. If the
     * DAP client is not initialized yet, do nothing.
     */
    public void syncBreakpoints() {
        DapClient handler = debugProcess.getHandler();
        // Before initialization nothing is sent. The stored set goes out on the first call after
        // the client is ready.
        if (!handler.isInitialized()) {
            return;
        }

        ListMultimap<String, XLineBreakpoint<KarateBreakpointProperties>> groupedBreakpoints = groupBreakpoints();
        // One request per file carries that file's complete list, replacing whatever the server
        // held for it. A file sent before with no breakpoints left gets an empty list.
        syncedFiles.addAll(groupedBreakpoints.keySet());
        for (String filePath : syncedFiles) {
            List<XLineBreakpoint<KarateBreakpointProperties>> breakpoints = groupedBreakpoints.get(filePath);
            List<SourceBreakpoint> sourceBreakpoints = breakpoints.stream()
                    .map(breakpoint -> new SourceBreakpoint(new JsonMap().put("line", breakpoint.getLine() + 1)))
                    .collect(Collectors.toList());
            JsonMap json = new JsonMap()
                    .put("name", filePath)
                    .put("path", filePath);
            // The reply arrives asynchronously. Its breakpoints are matched to ours by position,
            // so the server must answer in request order with the same count. On failure the
            // response is null and nothing is updated.
            handler.sendRequest(new SetBreakpointsRequest(new Source(json), sourceBreakpoints)).whenComplete((response, throwable) -> {
                if (response != null) {
                    List<Breakpoint> responseBreakpoints = response.breakpoints;
                    for (int i = 0; i < responseBreakpoints.size(); i++) {
                        Breakpoint responseBreakpoint = responseBreakpoints.get(i);
                        XLineBreakpoint<KarateBreakpointProperties> ideBreakpoint = breakpoints.get(i);
                        // put replaces the server id recorded by an earlier sync of the same
                        // breakpoint.
                        dapServerBreakpoints.put(ideBreakpoint, responseBreakpoint.id);
                        if (responseBreakpoint.verified) {
                            debugProcess.getSession().setBreakpointVerified(ideBreakpoint);
                        } else {
                            debugProcess.getSession().setBreakpointInvalid(ideBreakpoint, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Group breakpoints by the file in which they are set. We need this because the DAP protocol expects
     * one request to change the entire list per file, not a individual add/skip/remove requests per breakpoint.
     */
    @NotNull
    private ListMultimap<String, XLineBreakpoint<KarateBreakpointProperties>> groupBreakpoints() {
        ListMultimap<String, XLineBreakpoint<KarateBreakpointProperties>> fileToBreakpoints =
                Multimaps.newListMultimap(new HashMap<>(), ArrayList::new);
        // Breakpoints without a source position are left out and never reach the server.
        for (XLineBreakpoint<KarateBreakpointProperties> bp : ideBreakpoints.values()) {
            XSourcePosition position = bp.getSourcePosition();
            if (position != null) {
                // The system-dependent path is the grouping key and is sent as both name and path.
                fileToBreakpoints.put(FileUtil.toSystemDependentName(position.getFile().getPath()), bp);
            }
        }
        return fileToBreakpoints;
    }

}

package io.cydelor.intellij.debug.dap.event;

import io.cydelor.intellij.common.JsonMap;

import java.util.List;

public class StoppedEvent extends DapEvent {

    public final String reason;

    public final String description;

    public final Integer threadId;

    public final Boolean allThreadsStopped;

    public final List<Integer> hitBreakpointIds;

    /**
     * Each field assumes the parser yields exactly String, Integer, Boolean and List; a Long or
     * Double throws ClassCastException here.
     */
    public StoppedEvent(JsonMap json) {
        super(json);
        this.reason = json.get("reason");
        this.description = json.get("description");
        this.threadId = json.get("threadId");
        this.allThreadsStopped = json.get("allThreadsStopped");
        // Element types are only checked when an element is read.
        this.hitBreakpointIds = json.get("hitBreakpointIds");
    }

}

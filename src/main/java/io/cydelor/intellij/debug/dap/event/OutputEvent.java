package io.cydelor.intellij.debug.dap.event;

import io.cydelor.intellij.common.JsonMap;

public class OutputEvent extends DapEvent {

    public final String output;

    public OutputEvent(JsonMap json) {
        super(json);
        // The cast throws ClassCastException if "output" holds anything but a String.
        this.output = (String) json.get("output");
    }

}

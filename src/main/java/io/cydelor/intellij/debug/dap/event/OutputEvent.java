package io.cydelor.intellij.debug.dap.event;

import io.cydelor.intellij.common.JsonMap;

public class OutputEvent extends DapEvent {

    public final String output;

    public OutputEvent(JsonMap json) {
        super(json);
        // This throws ClassCastException if "output" holds anything but a String.
        this.output = json.get("output");
    }

}

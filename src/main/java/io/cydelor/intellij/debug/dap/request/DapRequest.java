/*
 * Base type for every outgoing debug-adapter request. A subclass fixes the command name and a
 * converter that turns the reply JSON into its typed response, and it overrides getArguments when
 * the command takes arguments. toJsonString builds the message from type, seq and command, then
 * adds arguments only when there are any.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.debug.dap.response.DapResponse;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public abstract class DapRequest<T extends DapResponse> {

    /**
     * One counter is shared by all request types, so seq values are unique within the process and
     * start at 0.
     */
    private static final AtomicInteger REQUEST_ID = new AtomicInteger();

    /**
     * The number is taken when the request is constructed, so a request that is never sent still
     * uses one up. getAndIncrement keeps the numbers distinct across threads.
     */
    public final int seq = REQUEST_ID.getAndIncrement();
    public final Function<JsonMap, T> converter;

    final String command;

    DapRequest(String command, Function<JsonMap, T> converter) {
        this.command = command;
        this.converter = converter;
    }

    /**
     * Returning null leaves the arguments key out of the message entirely.
     */
    JsonMap getArguments() {
        return null;
    }

    public String toJsonString() {
        JsonMap json = new JsonMap()
                .put("type", "request")
                .put("seq", seq)
                .put("command", command);
        JsonMap arguments = getArguments();
        if (arguments != null) {
            json.put("arguments", arguments);
        }
        return json.toString();
    }

}

/*
 * Base type for incoming debug-adapter events; its constructor receives the parsed JSON but stores
 * nothing from it.
 */
package io.cydelor.intellij.debug.dap.event;

import io.cydelor.intellij.common.JsonMap;

public class DapEvent {

    public DapEvent(JsonMap json) {

    }

}

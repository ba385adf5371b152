/*
 * Sends the launch command with the given karateArgs list as its only argument and reads the reply
 * as a plain DapResponse.
 */
package io.cydelor.intellij.debug.dap.request;

import io.cydelor.intellij.common.JsonMap;

import java.util.List;

public class LaunchRequest extends BaseDapRequest {

    final List<String> karateArgs;

    public LaunchRequest(List<String> karateArgs) {
        super("launch");
        this.karateArgs = karateArgs;
    }

    @Override
    JsonMap getArguments() {
        return new JsonMap().put("karateArgs", karateArgs);
    }

}

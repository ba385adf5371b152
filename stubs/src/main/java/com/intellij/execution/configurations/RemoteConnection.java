// Stand-in for the IntelliJ Platform's RemoteConnection: where a debugger would reach a JVM over JDWP.
package com.intellij.execution.configurations;

public class RemoteConnection {
    private final boolean useSockets;
    private final String hostName;
    private final String address;
    private final boolean serverMode;

    public RemoteConnection(boolean useSockets, String hostName, String address, boolean serverMode) {
        this.useSockets = useSockets;
        this.hostName = hostName;
        this.address = address;
        this.serverMode = serverMode;
    }
}

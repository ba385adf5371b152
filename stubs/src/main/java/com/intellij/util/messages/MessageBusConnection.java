// Stand-in for the IntelliJ Platform's MessageBusConnection: subscribes listeners to a message bus until it is
// disposed.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageBusConnection implements Disposable {
    private final MessageBus bus;
    private final List<Runnable> unsubscribes = new ArrayList<>();

    MessageBusConnection(MessageBus bus) {
        this.bus = bus;
    }

    public <L> void subscribe(Topic<L> topic, L handler) {
        bus.subscribe(topic, handler);
        unsubscribes.add(() -> bus.unsubscribe(topic, handler));
    }

    @Override
    public void dispose() {
        unsubscribes.forEach(Runnable::run);
    }
}

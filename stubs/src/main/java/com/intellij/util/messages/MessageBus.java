// Stand-in for the IntelliJ Platform's MessageBus: a publisher of a topic calls each subscribed listener in turn.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
    final Map<Topic<?>, List<Object>> subscribers = new ConcurrentHashMap<>();

    public MessageBusConnection connect() {
        return new MessageBusConnection(this);
    }

    /**
     * A connection that is disconnected when its parent is disposed.
     */
    public MessageBusConnection connect(Disposable parentDisposable) {
        MessageBusConnection connection = connect();
        Disposer.register(parentDisposable, connection);
        return connection;
    }

    public <L> L syncPublisher(Topic<L> topic) {
        return topic.getListenerClass().cast(Proxy.newProxyInstance(topic.getListenerClass().getClassLoader(),
                new Class<?>[]{topic.getListenerClass()}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // Only listeners subscribed through connections are called here; the platform
                    // also calls listeners declared in plugin descriptors.
                    for (Object listener : subscribers.getOrDefault(topic, List.of())) {
                        method.invoke(listener, args);
                    }
                    return null;
                }));
    }

    void unsubscribe(Topic<?> topic, Object handler) {
        subscribers.getOrDefault(topic, List.of()).remove(handler);
    }

    void subscribe(Topic<?> topic, Object handler) {
        subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
    }
}

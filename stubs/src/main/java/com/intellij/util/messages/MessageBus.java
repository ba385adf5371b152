// Stand-in for the IntelliJ Platform's MessageBus: a publisher of a topic calls each subscribed listener in turn.
package com.intellij.util.messages;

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

    public <L> L syncPublisher(Topic<L> topic) {
        return topic.getListenerClass().cast(Proxy.newProxyInstance(topic.getListenerClass().getClassLoader(),
                new Class<?>[]{topic.getListenerClass()}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    for (Object listener : subscribers.getOrDefault(topic, List.of())) {
                        method.invoke(listener, args);
                    }
                    return null;
                }));
    }

    void subscribe(Topic<?> topic, Object handler) {
        subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
    }
}

// Stand-in for the maker's RxBus library class (not published).
package com.dalsaria.library.support.rxbus;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final ConcurrentHashMap<String, List<RxBusSubscription<?>>> subscriptions = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public <T> RxBusSubscription<T> register(Class<T> eventType) {
        RxBusSubscription<T> subscription = new RxBusSubscription<>();
        subscriptions.computeIfAbsent(eventType.getName(), tag -> new CopyOnWriteArrayList<>()).add(subscription);
        return subscription;
    }

    public void unregister(String tag, RxBusSubscription<?> subscription) {
        if (subscription == null) {
            return;
        }
        List<RxBusSubscription<?>> list = subscriptions.get(tag);
        if (list != null && list.remove(subscription)) {
            subscription.dispose();
        }
    }

    public void post(Object event) {
        List<RxBusSubscription<?>> list = subscriptions.get(event.getClass().getName());
        if (list == null) {
            return;
        }
        for (RxBusSubscription<?> subscription : list) {
            subscription.offer(event);
        }
    }
}

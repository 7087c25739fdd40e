// Stand-in for AndroidEventBus (org.simple.eventbus): delivers events by tag and parameter type to weakly held subscribers, by default on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodType;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<WeakReference<Object>> subscribers = new ArrayList<>();
    private final List<EventType> stickyEvents = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (WeakReference<Object> ref : subscribers) {
            if (ref.get() == subscriber) {
                return;
            }
        }
        subscribers.add(new WeakReference<>(subscriber));
    }

    // Registers, then hands the stored sticky events to this subscriber only.
    public void registerSticky(Object subscriber) {
        register(subscriber);
        for (EventType sticky : new ArrayList<>(stickyEvents)) {
            deliver(subscriber, sticky.event, sticky.tag);
        }
    }

    public synchronized void unregister(Object subscriber) {
        Iterator<WeakReference<Object>> it = subscribers.iterator();
        while (it.hasNext()) {
            Object o = it.next().get();
            if (o == null || o == subscriber) {
                it.remove();
            }
        }
    }

    public void post(Object event, String tag) {
        List<Object> targets = new ArrayList<>();
        synchronized (this) {
            for (WeakReference<Object> ref : subscribers) {
                Object o = ref.get();
                if (o != null) {
                    targets.add(o);
                }
            }
        }
        for (Object o : targets) {
            deliver(o, event, tag);
        }
    }

    // Only stores the event; registerSticky delivers it.
    public void postSticky(Object event, String tag) {
        stickyEvents.add(new EventType(event, tag));
    }

    public List<EventType> getStickyEvents() {
        return stickyEvents;
    }

    // Calls each @Subscriber method of the subscriber (and its superclasses) whose tag is equal
    // and whose parameter type, primitives boxed, accepts the event.
    private void deliver(final Object subscriber, final Object event, String tag) {
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (final Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s == null || !s.tag().equals(tag) || m.getParameterTypes().length != 1
                        || !MethodType.methodType(m.getParameterTypes()[0]).wrap().returnType().isInstance(event)) {
                    continue;
                }
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            m.invoke(subscriber, event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                if (s.mode() == ThreadMode.POST) {
                    call.run();
                } else if (s.mode() == ThreadMode.ASYNC) {
                    new Thread(call).start();
                } else {
                    new Handler(Looper.getMainLooper()).post(call);
                }
            }
        }
    }
}

/*
 * One process-wide bus holds its subscribers in a list. register skips duplicates, and post wraps
 * the id in a PushEvent and delivers it on the main thread: right away if already there, otherwise
 * later through a Handler.
 */
package org.dradera.dofeparticipant.lib.common.events;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers each posted PushEvent to the registered subscribers that are PushEvent.Listeners, on
 * the main thread.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        // A subscriber registered twice still receives each event once.
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(int messageId) {
        PushEvent event = new PushEvent(messageId);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            // From any other thread, delivery happens after post has returned.
            new Handler(Looper.getMainLooper()).post(() -> deliver(event));
        }
    }

    private void deliver(PushEvent event) {
        List<Object> targets;
        synchronized (this) {
            // Delivery runs over a copy, so a listener that registers or unregisters during
            // delivery changes only the next event's targets.
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            // Subscribers that are not Listeners stay registered but never receive anything.
            if (subscriber instanceof PushEvent.Listener) ((PushEvent.Listener) subscriber).onPushEvent(event);
        }
    }
}

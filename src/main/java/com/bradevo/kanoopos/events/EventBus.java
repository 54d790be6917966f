package com.bradevo.kanoopos.events;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's single Otto bus. Controllers post from their worker threads; such posts are handed to
 * the main thread, so every @Subscribe method runs there, in posting order, and may touch views.
 * register and unregister are called from the main thread by the screens.
 */
public class EventBus {

    private static EventBus instance;

    private final Bus mBus = new Bus();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void register(Object subscriber) {
        mBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mBus.post(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBus.post(event);
                }
            });
        }
    }
}

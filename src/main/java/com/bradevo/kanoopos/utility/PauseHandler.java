package com.bradevo.kanoopos.utility;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A Handler that can hold its messages back while the screen that owns it is paused. Subclasses
 * decide in storeMessage which messages are worth keeping and handle them in processMessage.
 * Until pause() is called every message goes straight to processMessage.
 */
public abstract class PauseHandler extends Handler {

    /**
     * Copies of the messages received while paused, in arrival order.
     */
    private final List<Message> messageQueueBuffer = new ArrayList<>();

    private boolean paused;

    /**
     * Delivers the held messages, in order, and lets new ones through again.
     */
    public final void resume() {
        paused = false;
        while (!messageQueueBuffer.isEmpty()) {
            Message msg = messageQueueBuffer.remove(0);
            sendMessage(msg);
        }
    }

    public final void pause() {
        paused = true;
    }

    /**
     * Called only while paused. Returning false drops the message.
     */
    protected abstract boolean storeMessage(Message message);

    protected abstract void processMessage(Message message);

    @Override
    public final void handleMessage(Message msg) {
        if (paused) {
            if (storeMessage(msg)) {
                // The original is recycled once this method returns, so a copy is kept.
                Message msgCopy = new Message();
                msgCopy.copyFrom(msg);
                messageQueueBuffer.add(msgCopy);
            }
        } else {
            processMessage(msg);
        }
    }
}

package com.bradevo.kanoopos.application;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the controllers' request work off the main thread. One pool serves the whole app; tasks
 * run at once on a free or new thread, so a slow request does not hold back the others. Results
 * go back to the screens through the event bus.
 */
public class TaskExecuter {

    private static TaskExecuter instance;

    private final ExecutorService mExecutor;

    private TaskExecuter() {
        mExecutor = Executors.newCachedThreadPool();
    }

    /**
     * The context is not kept; any context gives the same instance.
     */
    public static synchronized TaskExecuter getInstance(Context context) {
        if (instance == null) {
            instance = new TaskExecuter();
        }
        return instance;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}

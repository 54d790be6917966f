package com.bradevo.kanoopos.utility;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs (printing), plus a way back to the main thread.
 */
public class AppThreadPool {

    private static AppThreadPool instance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AppThreadPool() {
    }

    public static synchronized AppThreadPool getInstance() {
        if (instance == null) {
            instance = new AppThreadPool();
        }
        return instance;
    }

    public void runInBackground(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    /**
     * Posts to the main looper, so the runnable runs later even when the caller is already on the
     * main thread.
     */
    public void runOnUiThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}

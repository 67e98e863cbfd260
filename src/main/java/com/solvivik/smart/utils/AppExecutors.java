/*
 * Holds three executors: a single-thread one for disk work, a three-thread pool for network work,
 * and one that posts to the main looper. getInstance lazily builds a shared default set, and the
 * public constructor lets callers supply their own executors.
 */
package com.solvivik.smart.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    private final Executor diskIO;

    private final Executor networkIO;

    private static AppExecutors instance;
    private final Executor mainThread;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }
    private static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so commands run on the UI thread in posting order, whatever
         * thread calls execute.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NotNull Runnable command) {
            handler.post(command);
        }
    }
    public static AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public AppExecutors() {
        // The single-thread disk executor runs tasks one at a time in submission order; the
        // network pool allows three at once.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

}

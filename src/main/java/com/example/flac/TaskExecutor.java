/*
 * Runs background work on one shared pool of 10 threads, created when the class loads and reached
 * through getInstance. execute submits a task that runs as soon as a thread is free; schedule runs
 * a task after a delay in milliseconds.
 */
package com.example.flac;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static final int THREAD_POOL_SIZE = 10;

    private static TaskExecutor instance = new TaskExecutor();
    private ScheduledExecutorService executor;
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    private TaskExecutor() {
        executor = Executors.newScheduledThreadPool(THREAD_POOL_SIZE);
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable r) {
        if (executor == null) return;
        executor.execute(r);
    }

    public void schedule(Runnable r, long ms) {
        if (executor == null) return;
        executor.schedule(r, ms, timeUnit);
    }

}

/*
 * Process-wide singleton that wraps a five-thread scheduled pool created when the class loads.
 * execute runs a task as soon as a thread is free, and schedule runs it after a delay.
 */
package com.torbelio.common.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */

public class TaskExecutor {
    private static TaskExecutor INSTANCE = new TaskExecutor();
    private ScheduledExecutorService executor;
    private TimeUnit timeUnit;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    private TaskExecutor() {
        this.timeUnit = TimeUnit.MILLISECONDS;
        this.executor = Executors.newScheduledThreadPool(5);
    }

    public void execute(Runnable runnable) {
        if (executor == null) {
            return;
        }
        executor.execute(runnable);
    }

    /**
     * The delay is in milliseconds; zero or a negative delay runs the task as soon as possible.
     */
    public void schedule(Runnable runnable, long delay) {
        if (executor == null) {
            return;
        }
        executor.schedule(runnable, delay, this.timeUnit);
    }

}

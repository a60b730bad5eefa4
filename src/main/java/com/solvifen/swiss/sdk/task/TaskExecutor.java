/*
 * Process-wide, eagerly created holder for a three-thread scheduled pool; tasks run as soon as a
 * thread is free, or after a delay.
 */
package com.solvifen.swiss.sdk.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private ScheduledExecutorService executor;
    private TimeUnit unit;
    private static TaskExecutor instance = new TaskExecutor();

    private TaskExecutor() {
        unit = TimeUnit.MILLISECONDS;
        executor = Executors.newScheduledThreadPool(3);
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable command) {
        if (null == executor) {
            return;
        }
        executor.execute(command);
    }

    public void schedule(Runnable command, long delay) {
        if (null == executor) {
            return;
        }
        // delay is in milliseconds, so 500 runs the task about half a second later.
        executor.schedule(command, delay, unit);
    }
}

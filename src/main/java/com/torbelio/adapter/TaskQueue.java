package com.torbelio.adapter;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Work queue for the adapters' thumbnail and duration loads. New tasks go to the head, so the
 * rows bound last (the ones on screen) are served first.
 */
class TaskQueue extends LinkedBlockingDeque<Runnable> {
    @Override
    public boolean offer(Runnable runnable) {
        // ThreadPoolExecutor queues work through offer, so sending it to the head makes the queue
        // last-in, first-out.
        return super.offerFirst(runnable);
    }
}

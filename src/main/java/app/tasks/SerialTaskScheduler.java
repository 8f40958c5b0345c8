/*
 * Runs queued tasks strictly one after another on a one-thread executor. enqueue adds a task to
 * pending and starts it only when nothing is running. Each task's finish clears running and calls
 * runNext.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialTaskScheduler implements QueuedTask.Scheduler {
    public final ThreadPoolExecutor executor;
    public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
    public QueuedTask running = null;
    public final LinkedBlockingQueue workQueue = new LinkedBlockingQueue<>();

    public SerialTaskScheduler() {
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);
    }

    public final void enqueue(QueuedTask t) {
        t.scheduler = this;
        pending.add(t);
        if (null == running) runNext();
    }

    public final void runNext() {
        running = pending.poll();
        // When pending is empty, poll returns null, running stays null, and the next enqueue
        // starts its task at once.
        if (null != running) running.executeOnExecutor(executor);
    }

}

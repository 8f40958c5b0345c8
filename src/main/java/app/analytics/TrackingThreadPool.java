/*
 * Thread pool that records a future for each task passed to submit in the owner's futures map.
 * After the task runs, it removes that entry and tells the owner the task is done. Submitted
 * runnables must be TrackedTask instances, and callables are refused.
 */
package app.analytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool that keeps track of the futures of its tasks in its owner.
 */
public final class TrackingThreadPool extends ThreadPoolExecutor {

    public final TaskOwner owner;

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        // submit(Callable) and invokeAll fail here.
        throw new UnsupportedOperationException("Callable not supported");
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T t) {
        // A runnable that is not a TrackedTask throws ClassCastException here, before anything is
        // queued.
        TrackedTask trackedTask = (TrackedTask) runnable;
        TrackedFuture<T> trackedFuture = new TrackedFuture<>(runnable, t);
        synchronized (owner.futures) {
            // The entry exists before the future is queued, so afterExecute or the rejection
            // policy can remove it.
            owner.futures.put(trackedTask, trackedFuture);
        }
        return trackedFuture;
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        TrackedTask task = TaskOwner.getTask(runnable);
        if (task == null) {
            return;
        }
        synchronized (owner.futures) {
            owner.futures.remove(task);
        }
        // Notify the owner that the task is done
        owner.onTaskDone(task);
    }

    @Override
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        TaskOwner.getTask(runnable);
    }

    public TrackingThreadPool(TaskOwner owner, BlockingQueue<Runnable> mTaskQueue) {
        // Gives 0 core threads and at most 5, and idle threads end after 5000 ms.
        super(Math.max(0, 0), Math.max(1, 5), 5000, TimeUnit.MILLISECONDS,
                mTaskQueue);
        this.owner = owner;
    }
}

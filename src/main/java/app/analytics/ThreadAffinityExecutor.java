/*
 * Executor that records which thread owns it and handles calls made on that thread directly
 * instead of queueing them through the base class. runWithOwner makes the calling thread the owner
 * and this executor the thread's CURRENT_EXECUTOR while the task runs, then restores both earlier
 * values, also when the task throws, so nested calls unwind in order.
 */
package app.analytics;

import java.util.concurrent.Future;

public class ThreadAffinityExecutor extends BaseExecutor {
    public static final ThreadLocal<ThreadAffinityExecutor> CURRENT_EXECUTOR = new ThreadLocal<>();
    public Thread ownerThread;

    public ThreadAffinityExecutor(String tag, TaskDispatcher dispatcher) {
        super(tag, dispatcher, false);
    }

    @Override
    public final void runInline(Runnable task) {
        // Runs the task only when called on the owner thread; calls from other threads do nothing.
        if (Thread.currentThread() == this.ownerThread) {
            ((TaskDispatcher.TaskWrapper) task).run();
        }
    }

    @Override
    public final void enqueue(Runnable task) {
        synchronized (this) {
            // On the owner thread, wrapper tasks go to the dispatcher and plain Tasks run at once;
            // other threads fall through to the base queue.
            if (this.ownerThread == Thread.currentThread()) {
                if (task instanceof TaskDispatcher.TaskWrapper) {
                    if (this.dispatcher != null) {
                        this.dispatcher.enqueue(task);
                    }
                } else {
                    Task t = (Task) task;
                    t.run();
                }
                return;
            }
        }
        super.enqueue(task);
    }

    @Override
    public final boolean runWithOwner(Runnable r) {
        ThreadAffinityExecutor previousExecutor;
        Thread previousOwner;
        synchronized (this) {
            previousExecutor = CURRENT_EXECUTOR.get();
            CURRENT_EXECUTOR.set(this);
            previousOwner = this.ownerThread;
            this.ownerThread = Thread.currentThread();
        }
        try {
            runTask(r);
            synchronized (this) {
                this.ownerThread = previousOwner;
                CURRENT_EXECUTOR.set(previousExecutor);
            }
            return true;
        } catch (Throwable th) {
            // Restores owner and thread-local before rethrowing, so a failing task leaves no stale
            // owner.
            synchronized (this) {
                this.ownerThread = previousOwner;
                CURRENT_EXECUTOR.set(previousExecutor);
                throw th;
            }
        }
    }

    @Override
    public final Future<Void> submit(Runnable task) {
        return super.submit(task);
    }
}

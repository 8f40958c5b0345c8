/*
 * Rejection policy that drops the task as DiscardPolicy does, then removes its tracked task from
 * the owner's futures map and reports it done.
 */
package app.analytics;

import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardingRejectionPolicy extends ThreadPoolExecutor.DiscardPolicy {
    public final TaskOwner owner;

    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        super.rejectedExecution(task, executor);
        TrackedTask trackedTask = TaskOwner.getTask(task);
        if (trackedTask == null) {
            return;
        }
        // Synchronizes on owner.futures, as TrackingThreadPool does when adding and removing
        // entries.
        synchronized (owner.futures) {
            owner.futures.remove(trackedTask);
        }
        owner.onTaskDone(trackedTask);
    }

    public DiscardingRejectionPolicy(TaskOwner taskOwner) {
        super();
        this.owner = taskOwner;
    }
}

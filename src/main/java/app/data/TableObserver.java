/*
 * Table observer that forwards invalidations of its watched tables to one QueryLiveData. It runs
 * the live data's invalidation runnable on the main thread, directly when already there and by
 * posting it otherwise.
 */
package app.data;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.Set;

public final class TableObserver extends TableTracker.Observer {
    public final QueryLiveData liveData;

    @Override
    public final void onInvalidated(Set<String> tables) {
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        Runnable invalidationRunnable = liveData.invalidationRunnable;
        // Invalidation is handled on the main thread
        if (executor.isMainThread()) {
            invalidationRunnable.run();
        } else {
            executor.postToMainThread(invalidationRunnable);
        }
    }

    public TableObserver(QueryLiveData liveData, String[] tables) {
        super(tables);
        this.liveData = liveData;
    }
}

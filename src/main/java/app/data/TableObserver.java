package app.data;

import executor.ThreadExecutor;

import java.util.Set;

public final class TableObserver extends TableTracker.Observer {
    public final QueryLiveData liveData;

    @Override
    public final void onInvalidated(Set<String> tables) {
        ThreadExecutor executor = ThreadExecutor.getInstance();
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

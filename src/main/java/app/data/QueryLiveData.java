/*
 * Keeps a LiveData filled with the result of a Callable query and recomputes it when the watched
 * tables change. Becoming active adds the instance to the container's set and schedules a refresh.
 * The first refresh also attaches the table observer to the database tracker, whose invalidations
 * come back through the invalidation runnable on the main thread. Three atomic flags coordinate
 * the threads: invalid marks a stale value, running lets one refresh compute at a time, and
 * observerRegistered makes the tracker registration happen once.
 */
package app.data;

import androidx.lifecycle.LiveData;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class QueryLiveData<T> extends LiveData<T> {
    /**
     * Starts true, so the first refresh computes a value before any table has changed.
     */
    public final AtomicBoolean invalid = new AtomicBoolean(true);
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean observerRegistered = new AtomicBoolean(false);

    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            // compareAndSet lets the tracker registration run once, however many refreshes start.
            if (observerRegistered.compareAndSet(false, true)) {
                TableTracker tracker = database.tracker;
                TableObserver tableObserver = observer;
                Objects.requireNonNull(tracker);
                tracker.addObserver(new TableTracker.ObserverWrapper(tracker, tableObserver));
            }

            boolean computed;
            do {
                // If another refresh holds running, this one exits; after computing, the holder's
                // outer loop checks invalid again.
                if (running.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        computed = false;
                        // Clearing invalid before computing means a change that arrives mid-query
                        // sets it again and forces another pass; only the last value is posted.
                        while (invalid.compareAndSet(true, false)) {
                            try {
                                value = computeFunction.call();
                                computed = true;
                            } catch (Exception exception) {
                                throw new RuntimeException("Exception while computing database live data.",
                                        exception);
                            }
                        }

                        if (computed) {
                            // Skipped when nothing was computed, so the initial null is never
                            // posted.
                            QueryLiveData.this.postValue(value);
                        }
                    } finally {
                        // Released in finally, so an exception from the query does not leave the
                        // flag set and block later refreshes.
                        running.set(false);
                    }
                } else {
                    computed = false;
                }
            } while (computed && invalid.get());
        }
    };

    public final Runnable invalidationRunnable = new Runnable() {
        @Override
        public final void run() {
            // Read before flipping the flag; an inactive instance stays marked invalid until
            // onActive refreshes it.
            boolean isActive = QueryLiveData.this.hasActiveObservers();
            if (invalid.compareAndSet(false, true)) {
                if (isActive) {
                    // The constructor sets inTransaction to false, so the query executor is
                    // chosen.
                    Executor executor = inTransaction ? database.transactionExecutor : database.queryExecutor;
                    executor.execute(refreshRunnable);
                }
            }
        }
    };

    public final Database database;
    public final boolean inTransaction;
    public final Callable<T> computeFunction;
    public final LiveDataContainer container;
    public final TableObserver observer;

    public QueryLiveData(Database database, LiveDataContainer container, Callable computeFunction, String[] tables) {
        this.database = database;
        inTransaction = false;
        this.computeFunction = computeFunction;
        this.container = container;
        observer = new TableObserver(this, tables);
    }

    @Override
    public final void onActive() {
        container.liveDataSet.add(this);
        Executor executor = inTransaction ? database.transactionExecutor : database.queryExecutor;
        // If invalid is already false, the refresh computes nothing and the current value stays.
        executor.execute(refreshRunnable);
    }

    @Override
    public final void onInactive() {
        container.liveDataSet.remove(this);
    }
}

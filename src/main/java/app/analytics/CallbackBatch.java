/*
 * A task that runs the callbacks of its list in list order when executed.
 */
package app.analytics;

import java.util.List;

/**
 * Runs each non-null callback of the list.
 */
public final class CallbackBatch extends Task2 {
    public final List<callback.Callback> callbacks;

    @Override
    public void execute() throws Exception {
        for (callback.Callback callback : callbacks) {
            // Null entries are skipped, and an exception from a callback leaves execute and skips
            // every later callback.
            if (callback != null) {
                callback.run();
            }
        }
    }

    public CallbackBatch(List<callback.Callback> callbacks) {
        super();
        this.callbacks = callbacks;
    }
}

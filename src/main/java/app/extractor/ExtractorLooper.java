/*
 * Holds the collaborators of the extraction loop, all fixed at construction, plus a running flag
 * that starts false. Error handling marks the failed session's state while holding the session
 * manager's lock. After releasing it, it hands follow-up work for that session to the manager
 * through runLocked.
 */
package app.extractor;

import app.libversion.VersionSetHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLooper {
    public static final VersionSetHolder logger = new VersionSetHolder("ExtractorLooper");

    public final AtomicBoolean running;
    public final MainThemeMapper sessionManager;
    public final common.Holder<ExtractionListener> listeners;
    public final ChunkReader chunkReader;
    public final RetryPolicy retryPolicy;
    public final ChunkWriter chunkWriter;
    public final ProgressTracker progressTracker;
    public final ResultCollector resultCollector;
    public final NetworkMonitor networkMonitor;

    public ExtractorLooper(MainThemeMapper sessionManager, common.Holder<ExtractionListener> callback,
                    RetryPolicy policy, ChunkWriter writer, ChunkReader reader,
                    ProgressTracker progress, ResultCollector retryStrategy, NetworkMonitor connectivityChecker) {
        this.sessionManager = sessionManager;
        this.listeners = callback;
        this.chunkReader = reader;
        this.retryPolicy = policy;
        this.chunkWriter = writer;
        this.progressTracker = progress;
        this.resultCollector = retryStrategy;
        this.networkMonitor = connectivityChecker;
        // The loop starts stopped; as an AtomicBoolean the flag can be read and set atomically
        // from other threads.
        this.running = new AtomicBoolean(false);
    }

    public final void handleError(int sessionId, Exception error) {
        try {
            MainThemeMapper manager = this.sessionManager;
            try {
                manager.lock.lock();
                // record status 5 on the failed session
                manager.getSession(sessionId).state.status = 5;
            } finally {
                // Unlocking in finally releases the lock even if getSession or the status write
                // throws.
                manager.unlock();
            }
            // This runs only after the lock is released; the follow-up action receives the manager
            // and the session id.
            manager.runLocked(new com.facebook.appevents.p_2(manager, sessionId));
        } catch (ExtractionException e) {
            logger.log(6, "Error during error handling: %s", new Object[]{error.getMessage()});
        }
    }
}

/*
 * Executor on the data-processor pool that keeps the current FileWatcher and the listener that
 * receives found file paths; FileWatcherTask sets the watcher and FileListTask reads the listener.
 */
package app.analytics;

public final class VNodeFileProcessor extends ThreadAffinityExecutor implements FileEventListener {
    public FileWatcher watcher = null;
    public FileListListener listener;

    public VNodeFileProcessor(FileListListener fileListListener) {
        super("VNodeFileProcessor", ExecutorFactory.getExecutor(ExecutorFactory.Kind.DATA_PROCESSOR));
        this.listener = fileListListener;
    }

}

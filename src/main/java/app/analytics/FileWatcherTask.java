/*
 * Creates a FileWatcher for the storage watch directory, stores it on the processor so other code
 * can reach it, and starts it, sending file events to the given listener.
 */
package app.analytics;

import android.os.Build;

import java.io.File;

public final class FileWatcherTask extends SafeTask {
    public final FileEventListener listener;
    public final VNodeFileProcessor processor;

    public FileWatcherTask(VNodeFileProcessor vNodeFileProcessor, FileEventListener fileEventListener) {
        this.processor = vNodeFileProcessor;
        this.listener = fileEventListener;
    }

    @Override
    public final void execute() throws Exception {
        // On API level 29 and above the watcher is built from a File; older levels pass the
        // directory path as a string.
        if (Build.VERSION.SDK_INT >= 29) {
            this.processor.watcher = new FileWatcher(new File(FileStorage.getWatchDirectory()), this.listener);
        } else {
            this.processor.watcher = new FileWatcher(FileStorage.getWatchDirectory(), this.listener);
        }
        // Each run replaces processor.watcher with a new instance before starting it.
        this.processor.watcher.startWatching();
    }
}

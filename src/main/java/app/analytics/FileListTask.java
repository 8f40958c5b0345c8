/*
 * Runs on the file processor to turn a list of File objects into absolute paths for those that
 * still exist, then hands the path list to the processor's listener.
 */
package app.analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileListTask extends SafeTask {
    public final List files;
    public final VNodeFileProcessor processor;

    public FileListTask(VNodeFileProcessor vNodeFileProcessor, List list) {
        this.processor = vNodeFileProcessor;
        this.files = list;
    }

    @Override
    public final void execute() throws Exception {
        this.files.size();
        ArrayList<String> paths = new ArrayList<>();
        // Files deleted since being listed are left out; an empty list, or one whose files are all
        // gone, still delivers an empty path list.
        for (File file : (List<File>) this.files) {
            if (file.exists()) {
                paths.add(file.getAbsolutePath());
            }
        }

        // With no listener set, the collected paths are discarded.
        if (this.processor.listener != null) {
            this.processor.listener.onFiles(paths);
        }
    }
}

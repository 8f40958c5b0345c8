/*
 * Contract through which extraction is driven and observed by sessions, locales and counts.
 */
package app.extractor;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

public interface ExtractionListener {
    void cancel();
    void requestFiles(List<String> localeNames);
    /**
     * Only the two start methods hand back a Task, for asynchronous completion.
     */
    Task startSession(Map<String, Long> tags);
    void reportProgress(int sessionId);
    Task startExtraction(int lowerBound, String stringTag, String breed, int count);
    /**
     * scheduleExtraction takes startExtraction's arguments but returns nothing.
     */
    void scheduleExtraction(int lowerBound, String stringTag, String breed, int count);
    void sendError(int expectedCount, String actualCount);
}

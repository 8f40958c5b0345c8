/*
 * Base for queued tasks that carry a JSON payload, a set of ids and a start time. The constructor
 * copies ids, so later changes to the caller's set do not affect the task.
 */
package app.tasks;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonTask extends QueuedTask {
    public final HashSet<String> ids;
    public final JSONObject payload;
    public final long startTime;

    public JsonTask(QueuedTask.Host host, HashSet<String> ids, JSONObject payload, long startTime) {
        super(host);
        this.ids = new HashSet<>(ids);
        this.payload = payload;
        this.startTime = startTime;
    }
}

/*
 * AsyncTask base that a SerialTaskScheduler runs one at a time. The scheduler field is set on
 * enqueue, and onPostExecute calls finish, which clears the scheduler's running task and starts
 * the next one.
 */
package app.tasks;

import android.os.AsyncTask;

public abstract class QueuedTask extends AsyncTask {
    public final Host host;
    public Scheduler scheduler;

    public QueuedTask(Host host) {
        this.host = host;
    }

    // Frees the scheduler so that the next queued task can start.
    public void finish(String js) {
        // A task started without enqueue has a null scheduler and finishes without touching any
        // queue.
        if (null != scheduler) {
            SerialTaskScheduler s = (SerialTaskScheduler) scheduler;
            s.running = null;
            s.runNext();
        }
    }

    @Override
    public void onPostExecute(Object js) {
        finish((String) js);
    }

    public interface Host { }

    public interface Scheduler { }
}

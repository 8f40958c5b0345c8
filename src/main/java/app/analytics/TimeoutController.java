/*
 * Holds an optional timer tied to an HttpReporter; cancelTimer, which the reporter calls once a
 * response code arrives, stops and clears it.
 */
package app.analytics;

import java.util.Timer;

public final class TimeoutController {
    public HttpReporter owner;
    public Timer timer;

    public TimeoutController(HttpReporter httpReporter) {
        this.owner = httpReporter;
    }

    /**
     * Synchronized and null-checked, so repeat calls, or calls when no timer exists, do nothing.
     */
    public final synchronized void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}

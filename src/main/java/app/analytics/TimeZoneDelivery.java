/*
 * Task that sends the default time-zone ID, read when it runs, to one listener, giving a new
 * subscriber its initial value.
 */
package app.analytics;

import java.util.TimeZone;

public final class TimeZoneDelivery extends SafeTask {
    public final SessionListener<String> listener;

    public TimeZoneDelivery(SessionListener<String> sessionListener) {
        this.listener = sessionListener;
    }

    @Override
    public final void execute() throws Exception {
        this.listener.onEvent(TimeZone.getDefault().getID());
    }
}

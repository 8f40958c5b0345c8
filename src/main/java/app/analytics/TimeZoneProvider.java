/*
 * Tracks the device time zone for subscribers. Subscribing queues a task that delivers the current
 * zone ID. A receiver for time-zone-change broadcasts publishes the new ID through the registry.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.TimeZone;

public final class TimeZoneProvider extends SessionRegistry<String> {
    /**
     * Set before the constructor body runs, since field initializers follow the super call.
     */
    public TimeZoneReceiver timeZoneReceiver = new TimeZoneReceiver();

    public TimeZoneProvider() {
        super("TimeZoneProvider");
        Context context = AppContext.context;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
        // Without an app context no receiver is registered, so only the value sent at subscribe
        // time reaches listeners.
        if (context != null) {
            context.registerReceiver(this.timeZoneReceiver, intentFilter);
        }
    }

    @Override
    public final void subscribe(SessionListener<String> sessionListener) {
        super.subscribe(sessionListener);
        submit(new TimeZoneDelivery(sessionListener));
    }

    public final class TimeZoneReceiver extends BroadcastReceiver {
        private TimeZoneReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            publish(TimeZone.getDefault().getID());
        }
    }
}

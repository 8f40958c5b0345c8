/*
 * Keeps subscribers informed of the device locale. Each new subscriber is sent the current
 * language and country through a submitted task. A receiver for locale-change broadcasts publishes
 * the new value through the registry.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

public final class LocaleProvider extends SessionRegistry<FinishHost> {
    public LocaleReceiver localeReceiver = new LocaleReceiver();

    public LocaleProvider() {
        // The receiver field is already set when this body runs, because field initializers run
        // right after the super call.
        super("LocaleProvider");
        Context context = AppContext.context;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
        // Without an app context no receiver is registered, so later locale changes are never
        // published; subscribers still get the value at subscribe time.
        if (context != null) {
            context.registerReceiver(this.localeReceiver, intentFilter);
        }
    }

    @Override
    public final void subscribe(SessionListener<FinishHost> sessionListener) {
        super.subscribe(sessionListener);
        submit(new LocaleDelivery(sessionListener));
    }

    /**
     * Builds a new FinishHost on each call, e.g. language "en" and country "US" for a US English
     * locale.
     */
    public static FinishHost currentLocale() {
        return new FinishHost(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
    }

    public final class LocaleReceiver extends BroadcastReceiver {
        private LocaleReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            publish(LocaleProvider.currentLocale());
        }
    }
}

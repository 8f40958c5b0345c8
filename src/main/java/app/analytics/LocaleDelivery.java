/*
 * Task that hands the current language and country, read when it runs, to one listener, so a new
 * subscriber gets an initial value without waiting for a change.
 */
package app.analytics;

public final class LocaleDelivery extends SafeTask {
    public final SessionListener<FinishHost> listener;

    public LocaleDelivery(SessionListener<FinishHost> sessionListener) {
        this.listener = sessionListener;
    }

    @Override
    public final void execute() throws Exception {
        this.listener.onEvent(LocaleProvider.currentLocale());
    }
}

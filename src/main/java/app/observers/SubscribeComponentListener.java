/*
 * Context-available listener that triggers the subscribe activity's one-time injection. It shares
 * componentInjected with InjectedSubscribeActivity.injectMembers, so only the first of the two
 * paths reaches the generated component.
 */
package app.observers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalnelia.mangolingo.activities.SubscribeActivity;

public final class SubscribeComponentListener implements OnContextAvailableListener {
    public final InjectedSubscribeActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        InjectedSubscribeActivity injectedSubscribeActivity = activity;
        // Marking the flag before calling inject means a later injectMembers call on the same
        // instance does nothing.
        if (!injectedSubscribeActivity.componentInjected) {
            injectedSubscribeActivity.componentInjected = true;
            SubscribeInjector injector = (SubscribeInjector) injectedSubscribeActivity.generatedComponent();
            SubscribeActivity subscribeActivity = (SubscribeActivity) injectedSubscribeActivity;
            injector.inject();
        }
    }

    public SubscribeComponentListener(InjectedSubscribeActivity injectedSubscribeActivity) {
        this.activity = injectedSubscribeActivity;
    }
}

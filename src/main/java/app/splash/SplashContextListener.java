/*
 * Runs when the activity's context becomes available and makes the same guarded onSplashReady call
 * as injectMembers. It sets navigated first, so a later injectMembers call does nothing. The cast
 * to SplashActivity requires the base activity to be that subclass.
 */
package app.splash;

import android.content.Context;

import com.jalnelia.mangolingo.activities.splash.SplashActivity;

public final class SplashContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SplashBaseActivity activity;

    public SplashContextListener(SplashBaseActivity splashBaseActivity) {
        this.activity = splashBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context it) {
        SplashBaseActivity splashBaseActivity = this.activity;
        if (!splashBaseActivity.navigated) {
            splashBaseActivity.navigated = true;
            ((SplashCallback) splashBaseActivity.generatedComponent()).onSplashReady((SplashActivity) splashBaseActivity);
        }
    }
}

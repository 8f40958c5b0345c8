/*
 * Base activity that calls onSplashReady on its generated component at most once. The constructor
 * registers SplashContextListener, and both that listener and injectMembers check and set
 * navigated before making the call.
 */
package app.splash;

import app.observers.CardyActivity;

import com.jalnelia.mangolingo.activities.splash.SplashActivity;

public abstract class SplashBaseActivity extends CardyActivity {
    public boolean navigated;

    public SplashBaseActivity() {
        this.navigated = false;
        addOnContextAvailableListener(new SplashContextListener(this));
    }

    // Runs only once, whether triggered here or by the context listener.
    @Override
    public final void injectMembers() {
        if (!this.navigated) {
            this.navigated = true;
            ((SplashCallback) generatedComponent()).onSplashReady((SplashActivity) this);
        }
    }
}

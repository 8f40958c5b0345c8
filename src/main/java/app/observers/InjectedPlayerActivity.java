/*
 * Injects members once per instance: the constructor's listener and injectMembers share
 * componentInjected, so whichever runs first passes the activity to onPlayerReady.
 */
package app.observers;

import com.jalnelia.mangolingo.activities.PlayerActivity;

public abstract class InjectedPlayerActivity extends CardyActivity {

    public boolean componentInjected = false;

    public InjectedPlayerActivity() {
        addOnContextAvailableListener(new PlayerComponentListener(this));
    }

    @Override
    public final void injectMembers() {
        if (!componentInjected) {
            componentInjected = true;
            ((PlayerCallback) generatedComponent()).onPlayerReady((PlayerActivity) this);
        }
    }

}

/*
 * Context-available listener that performs the player activity's one-time injection. It checks and
 * sets the same componentInjected flag as InjectedPlayerActivity.injectMembers, so only the first
 * path to run injects.
 */
package app.observers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalnelia.mangolingo.activities.PlayerActivity;

public final class PlayerComponentListener implements OnContextAvailableListener {
    public final InjectedPlayerActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        InjectedPlayerActivity injectedPlayerActivity = activity;
        // The flag is set before the component call, so a later injectMembers call returns early.
        if (!injectedPlayerActivity.componentInjected) {
            injectedPlayerActivity.componentInjected = true;
            ((PlayerCallback) injectedPlayerActivity.generatedComponent()).onPlayerReady((PlayerActivity) injectedPlayerActivity);
        }
    }

    public PlayerComponentListener(InjectedPlayerActivity injectedPlayerActivity) {
        this.activity = injectedPlayerActivity;
    }
}

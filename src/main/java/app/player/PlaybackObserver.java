/*
 * Routes two observed values for the playback fragment by mode. Mode 0 passes a PlayerState to
 * PlayerStateObserverAction. Any other mode passes a non-null Boolean to PrimaryViewSelectAction.
 */
package app.player;

import androidx.lifecycle.Observer;

import app.support.LifecycleScopes;
import app.ui.effects.PlayerState;

import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment;

public final class PlaybackObserver implements Observer<Object> {
    public final int mode;
    public final PlayerPlaybackFragment fragment;

    // mode 0: 플레이어 상태, 그 외: Boolean 값 변경
    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                PlayerState state = (PlayerState) value;
                // Unlike the Boolean branch below, the state is passed on without a null check.
                PlayerStateObserverActionKt.PlayerStateObserverAction(fragment, state);
                return;
            }
            default: {
                Boolean flag = (Boolean) value;
                if (flag != null) {
                    // A null Boolean is dropped, so the view selection keeps whatever it was last
                    // set to.
                    PrimaryViewSelectActionKt.PrimaryViewSelectAction(fragment, flag);
                }
                return;
            }
        }
    }

    public PlaybackObserver(PlayerPlaybackFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}

/*
 * Forwards the player-prepared event to its TextPlayerFragment owner by launching an
 * AudioPreparedAction with the fragment and the player through launchWhenResumed. Only the owner
 * is null-checked here; the player is passed on unchecked.
 */
package app.lesson.patternintro;

import android.media.MediaPlayer;

import app.support.LifecycleScopes;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
        final TextPlayerFragment this$0 = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                this$0,
                "this$0"
        );
        LifecycleScopes.lifecycleScope(this$0).launchWhenResumed(new AudioPreparedAction(this$0,
                mp));
    }

    public AudioPreparedListener(TextPlayerFragment owner) {
        this.owner = owner;
    }

    public final TextPlayerFragment owner;
}

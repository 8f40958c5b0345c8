/*
 * Relays a MediaPlayer completion event to the owning TextPlayerFragment. It builds an
 * AudioCompletedAction from the fragment and the player and passes it to launchWhenResumed on the
 * scope that LifecycleScopes returns for the fragment.
 */
package app.lesson.patternintro;

import android.media.MediaPlayer;

import app.support.LifecycleScopes;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        final TextPlayerFragment this$0 = owner;
        // Both the owner and the player must be non-null; these Kotlin checks throw before
        // anything is launched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                this$0,
                "this$0"
        );
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                mp,
                "mp"
        );
        LifecycleScopes.lifecycleScope(this$0).launchWhenResumed(new AudioCompletedAction(this$0,
                mp));
    }

    public AudioCompletionListener(TextPlayerFragment owner) {
        this.owner = owner;
    }

    public final TextPlayerFragment owner;
}

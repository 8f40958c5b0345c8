/*
 * Handles MediaPlayer errors in one of two ways, chosen by kind. With kind 0 the owner is a
 * TextPlayerFragment: it gets an AudioErrorAction carrying the what code, and then
 * applyTheme(TRUE). Any other kind treats the owner as a Kotlin ObjectRef holding a player, which
 * is reset, released and cleared. Both paths return true, which tells MediaPlayer the error was
 * handled, so the completion listener is not called for it.
 */
package app.lesson.patternintro;

import android.media.MediaPlayer;

import app.support.LifecycleScopes;
import kotlin.jvm.internal.Ref;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (kind) {
            case 0: {
                final TextPlayerFragment this$0 = (TextPlayerFragment) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        this$0,
                        "this$0"
                );
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        mp,
                        "<anonymous parameter 0>"
                );
                LifecycleScopes.lifecycleScope(this$0).launchWhenResumed(new AudioErrorAction(this$0,
                        what));
                // This runs synchronously in the error callback, right after the action has been
                // handed to launchWhenResumed.
                this$0.applyTheme(Boolean.TRUE);
                return true;
            }
            default: {
                final Ref.ObjectRef this$1 = (Ref.ObjectRef) owner;
                MediaPlayer mediaPlayer = (MediaPlayer) this$1.element;
                if (mediaPlayer != null) mediaPlayer.reset();
                MediaPlayer mediaPlayer_1 = (MediaPlayer) this$1.element;
                if (mediaPlayer_1 != null) mediaPlayer_1.release();
                // Clearing the ref means later readers of the same ObjectRef find null instead of
                // a released player.
                this$1.element = null;
                return true;
            }
        }
    }

    public AudioErrorListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final Object owner;
    public final int kind;
}

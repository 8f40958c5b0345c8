/*
 * Completion callback whose action is chosen by kind. It either forwards the finished player to a
 * MediaPlayerController, or resets and releases a MediaPlayer held in a shared Kotlin ObjectRef.
 */
package app.media;

import android.media.MediaPlayer;

import com.kakao.adfit.media.MediaPlayerController;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Object target;
    public final int kind;

    public MediaPlayerCompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // kind 0 forwards to the ad player; any other kind frees the held player
        switch (kind) {
            case 0: {
                MediaPlayerController.handleCompletion((MediaPlayerController) target, mp);
                return;
            }
            default: {
                ObjectRef saveComponent = (ObjectRef) target;
                if (saveComponent.value != null)
                    ((MediaPlayer) saveComponent.value).reset();
                if (saveComponent.value != null)
                    ((MediaPlayer) saveComponent.value).release();
                // For non-zero kinds the target must be an ObjectRef. Clearing it after release
                // shows other holders of the same ref that no player remains, and a later
                // completion skips both calls.
                saveComponent.value = null;
                return;
            }
        }
    }
}

package app.popup;

import android.view.View;

import com.jalnelia.mangolingo.view.IFramePlayerView;

public final class PlayerStateTask implements Runnable {
    public final int kind;
    public final PlayerPopupWindow owner;

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 resets the popup. Any other kind updates the loading view once the video is
        // ready.
        switch (kind) {
            case 0: {
                // Stops playback and hides the player, loading and replay views.
                PlayerPopupWindow playerPopupWindow = owner;
                IFramePlayerView player = playerPopupWindow.binding.player;
                if (player.isReady) {
                    player.loadUrl("javascript:stop()");
                }
                // INVISIBLE, so the hidden views keep their layout space.
                player.setVisibility(View.INVISIBLE);
                playerPopupWindow.binding.loading.setVisibility(View.INVISIBLE);
                playerPopupWindow.binding.replayContainer.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                PlayerPopupWindow playerPopupWindow = owner;
                // Nothing changes until isVideoReady is set.
                if (playerPopupWindow.isVideoReady) {
                    // The loading view is VISIBLE only when playback is neither completed nor
                    // replaying. The player is hidden in both cases.
                    playerPopupWindow.binding.loading.setVisibility((playerPopupWindow.isCompleted || playerPopupWindow.isReplayActive) ? View.INVISIBLE : View.VISIBLE);
                    playerPopupWindow.binding.player.setVisibility(View.INVISIBLE);
                }
                return;
            }
        }
    }

    public PlayerStateTask(PlayerPopupWindow playerPopupWindow, int kind) {
        this.kind = kind;
        this.owner = playerPopupWindow;
    }
}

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
                View view = playerPopupWindow.binding.player;
                // 4 is View.INVISIBLE, so the hidden views keep their layout space.
                view.setVisibility(4);
                View view2 = playerPopupWindow.binding.loading;
                view2.setVisibility(4);
                View view3 = playerPopupWindow.binding.replayContainer;
                view3.setVisibility(4);
                return;
            }
            default: {
                PlayerPopupWindow playerPopupWindow = owner;
                // Nothing changes until isVideoReady is set.
                if (playerPopupWindow.isVideoReady) {
                    View view = playerPopupWindow.binding.loading;
                    // The loading view is VISIBLE (0) only when playback is neither completed nor
                    // replaying. The player is hidden in both cases.
                    view.setVisibility((playerPopupWindow.isCompleted || playerPopupWindow.isReplayActive) ? 4 : 0);
                    View view2 = playerPopupWindow.binding.player;
                    view2.setVisibility(4);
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

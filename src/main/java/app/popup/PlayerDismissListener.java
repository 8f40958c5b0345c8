/*
 * When the popup closes, stops the player by running its page's stop() script, but skips the call
 * while the player is not yet ready.
 */
package app.popup;

import android.widget.PopupWindow;

public final class PlayerDismissListener implements PopupWindow.OnDismissListener {
    public final PlayerPopupWindow owner;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        PlayerPopupWindow playerPopupWindow = owner;
        if (playerPopupWindow.binding.player.isReady) {
            playerPopupWindow.binding.player.loadUrl("javascript:stop()");
        }
    }

    public PlayerDismissListener(PlayerPopupWindow playerPopupWindow) {
        this.owner = playerPopupWindow;
    }
}

/*
 * Turns a finished tap on the player into a play/pause toggle sent to its page script, and
 * consumes every touch event.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final PlayerPopupWindow owner;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PlayerPopupWindow playerPopupWindow = owner;
        boolean isUp = false;
        // A null event counts as "not a release", so nothing is toggled.
        if (motionEvent == null) {
            isUp = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isUp = true;
        }
        if (isUp && playerPopupWindow.binding.player.isReady) {
            playerPopupWindow.binding.player.loadUrl("javascript:togglePlayPause()");
        }
        // Returning true for every event means the view's own touch handling, clicks included,
        // never runs.
        return true;
    }

    public PlayerTouchListener(PlayerPopupWindow playerPopupWindow) {
        this.owner = playerPopupWindow;
    }
}

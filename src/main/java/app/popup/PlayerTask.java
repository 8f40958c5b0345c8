/*
 * Runnable that drives the popup's player by kind: 0 asks the player page to check its state
 * through a script call, and any other value loads the player.
 */
package app.popup;

public final class PlayerTask implements Runnable {
    public final int kind;
    public final PlayerPopupWindow owner;

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                PlayerPopupWindow playerPopupWindow = owner;
                // Unlike the dismiss and touch handlers, this script call does not check isReady
                // first.
                playerPopupWindow.binding.player.loadUrl("javascript:requestCheckPlayerState()");
                return;
            }
            default: {
                PlayerPopupWindow playerPopupWindow = owner;
                playerPopupWindow.binding.player.loadPlayer();
                return;
            }
        }
    }

    public PlayerTask(PlayerPopupWindow playerPopupWindow, int kind) {
        this.kind = kind;
        this.owner = playerPopupWindow;
    }
}

/*
 * Callback that receives the PlayerActivity through onPlayerReady.
 */
package app.observers;

import com.jalnelia.mangolingo.activities.PlayerActivity;

public interface PlayerCallback {
    void onPlayerReady(PlayerActivity player);
}

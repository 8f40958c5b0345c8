/*
 * Feeds one fixed video ID to a player. It supplies start parameters built from that ID, and once
 * the player reports the CUED state, it tells the player in the binding to load the same video.
 * All of its other callbacks are empty.
 */
package app.subscribe.ui

import com.jalnelia.mangolingo.view.StartVideoParams
import app.binding.LayoutSubscribeDetailReviewVideoBinding
import app.ui.effects.PlayerCallback
import app.ui.effects.PlayerState

class VideoPlayerListener(
    val videoId: String,
    val playerHolder: LayoutSubscribeDetailReviewVideoBinding
) : PlayerCallback {

    override fun onReady() {

    }

    override fun onCurrentSecond(second: Double) {

    }

    override fun onError(errorCode: Int) {

    }

    override fun onLoadVideo(videoId: String, startSecond: Long) {

    }

    override fun onStateChanged(state: PlayerState) {
        when (state) {
            PlayerState.CUED -> {
                playerHolder.player.loadVideo(videoId)
            }
            else -> {}
        }
    }

    override fun getStartVideoParams(): StartVideoParams {

        return StartVideoParams(videoId)
    }

    override fun onStateRecorded(state: PlayerState) {

    }

    override fun onVideoDuration(duration: Long) {

    }

}

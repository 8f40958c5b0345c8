/*
 * Declares the events a video player reports to its host, and getStartVideoParams, through which
 * the player gets its StartVideoParams from the host.
 */
package app.ui.effects

import com.jalnelia.mangolingo.view.StartVideoParams

interface PlayerCallback {
    fun onProgress(time: Double)
    fun onStateChanged(state: PlayerState)
    fun onVideoLoaded(videoId: String, duration: Long)
    fun onSeek(seekTo: Long)
    fun onFinished()
    fun onStateReset(previousState: PlayerState)
    fun getStartVideoParams(): StartVideoParams
    fun onError(error: Int)
}

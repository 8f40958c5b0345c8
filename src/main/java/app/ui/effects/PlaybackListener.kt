/*
 * A pair of callbacks signalled when playback begins and when it ends.
 */
package app.ui.effects

interface PlaybackListener {
    fun onStart()
    fun onEnd()
}

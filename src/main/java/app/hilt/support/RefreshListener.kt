package app.hilt.support

/**
 * A host that plays its video on request: the player screen. Its child screens (word detail,
 * playback buttons) pause it while they need and let it play again.
 */
interface RefreshListener {
    /** Plays again unless the user had paused; [refreshing] plays in any case. */
    fun requestPlay(refreshing: Boolean)

    fun requestPause()

    /** Pauses the host while the child is shown. */
    fun refresh() = requestPause()

    /** Lets the host play again when the child goes. */
    fun setRefreshing(refreshing: Boolean) = requestPlay(refreshing)
}

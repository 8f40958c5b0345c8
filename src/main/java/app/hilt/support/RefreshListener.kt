package app.hilt.support

/** A host that word detail and playback panels ask to refresh its view, and tell when to stop showing it. */
interface RefreshListener {
    fun refresh()

    fun setRefreshing(refreshing: Boolean)
}

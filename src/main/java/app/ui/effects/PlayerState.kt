package app.ui.effects

/**
 * State of the web video player, in the order of the page's state codes -1, 0, 1, 2, 3 and 5.
 */
enum class PlayerState {
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    CUED
}

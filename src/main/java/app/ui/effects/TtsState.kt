package app.ui.effects

/** The read-out speed a speaking screen shows: normal or slow. */
enum class TtsState {
    NORMAL,
    SLOW
}

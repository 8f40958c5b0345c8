package app.lesson.speaking

/**
 * START is the page RestartAction returns to.
 */
enum class PatternPage {
    START,
    TEXT_PLAYER,
    SAMPLE_SENTENCES,
    UNSCRAMBLE,
    SPEAKING,
    SPELLING,
    USAGE_TIP,
    VIDEO
}

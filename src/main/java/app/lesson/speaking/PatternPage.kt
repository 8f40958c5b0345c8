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
    VIDEO;

    companion object {
        /** The pages that fill a step of the intro's 5-step header when passed. */
        fun completablePages() = listOf(TEXT_PLAYER, SAMPLE_SENTENCES, UNSCRAMBLE, SPEAKING, SPELLING)
        /** A theme pattern studied again: its cards without the exercises. */
        fun getEasyPatternList() = listOf(START, TEXT_PLAYER, USAGE_TIP, VIDEO, SAMPLE_SENTENCES)
    }
}

package app.ui.effects

/**
 * Declared order READY, START, END; ordinal follows it.
 */
enum class Phase {
    READY,
    START,
    END
}

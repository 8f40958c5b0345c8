package app.ui.effects

/**
 * Declared order READY, START, END; ordinal follows it.
 */
enum class Phase {
    READY,
    START,
    END;

    /** The names the speaking screens' TTS bodies use: waiting for a tap, reading out, read out. */
    companion object {
        @JvmField val AwaitingInput = READY
        @JvmField val Loading = START
        @JvmField val ProblemDone = END
    }
}

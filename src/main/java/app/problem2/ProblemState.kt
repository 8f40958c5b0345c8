/*
 * Lists the states a problem screen moves through (setup, result, pause and finish) and maps many
 * other names onto those entries. The aliases add no new entries, so comparing against an alias
 * matches the entry it points to.
 */
package app.problem2

enum class ProblemState {
    NONE,
    LOADING,
    READY,
    PLAYING,

    // Result states
    ANSWER_WRONG,
    /**
     * PROBLEM_CORRECT_ANSWER, MODIFY, SUCCESS and Solved all resolve here, while
     * ANSWER_DETERMINED_K has no alias.
     */
    ANSWER_DETERMINED,
    ANSWER_DETERMINED_K,

    // pause
    PROBLEM_HELD,
    PROBLEM_RESUMED,

    // finish
    PROBLEM_DONE;

    /** The names the screens' observers use for the states above. */
    companion object {
        @JvmField val STARTED = PLAYING
        @JvmField val PROBLEM_STARTED = PLAYING
        @JvmField val BEGIN = PLAYING
        @JvmField val PROCEED = PLAYING
        @JvmField val PROBLEM_READY = READY
        @JvmField val INIT = PLAYING
        @JvmField val PAUSED = PROBLEM_HELD
        @JvmField val PAUSE = PROBLEM_HELD
        @JvmField val REPLAY_PAUSE = PROBLEM_HELD
        @JvmField val PROBLEM_WRONG_ANSWER = ANSWER_WRONG
        @JvmField val PROBLEM_CORRECT_ANSWER = ANSWER_DETERMINED
        @JvmField val MODIFY = ANSWER_DETERMINED
        @JvmField val DONE = PROBLEM_DONE
        @JvmField val END = PROBLEM_DONE
        @JvmField val NEXT = PLAYING
        @JvmField val DoSpeaking = PLAYING
        @JvmField val SUCCESS = ANSWER_DETERMINED
        @JvmField val Solved = ANSWER_DETERMINED
        @JvmField val REPLAY = PROBLEM_RESUMED
    }
}

package app.problem2

/**
 * Result states follow an answer, and the pause states bracket a hold.
 */
enum class ProblemState {
    NONE,
    LOADING,
    READY,
    PLAYING,

    // Result states
    ANSWER_WRONG,
    ANSWER_DETERMINED,
    ANSWER_DETERMINED_K,

    // pause
    PROBLEM_HELD,
    PROBLEM_RESUMED,

    // finish
    PROBLEM_DONE,
}

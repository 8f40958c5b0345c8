package app.home.card

/** What a home card shows: loading, nothing stored, or whether it was completed today or before. */
enum class CardCompletionState {
    LOADING,
    LOADING_WITH_ANIMATION,
    LOCAL_EMPTY,
    COMPLETED_IN_TODAY,
    COMPLETED_BEFORE_TODAY,
    NOT_COMPLETED_IN_TODAY,
    NOT_COMPLETED_BEFORE_TODAY,
}

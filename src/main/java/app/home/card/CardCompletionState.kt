package app.home.card

/**
 * State of today's home card packs (HomeCardViewModel.loadingState and roundState): loading, no
 * card stored, or the round completed / not completed, today or before today.
 */
enum class CardCompletionState {
    LOADING,
    LOADING_WITH_ANIMATION,
    LOCAL_EMPTY,
    COMPLETED_BEFORE_TODAY,
    COMPLETED_IN_TODAY,
    NOT_COMPLETED_BEFORE_TODAY,
    NOT_COMPLETED_IN_TODAY,
}

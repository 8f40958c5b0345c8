package app.fragment

import kotlinx.coroutines.delay

suspend fun TrainingGameResultFragment.completeDailyTrainingForNonSubs(isSubscribing: Boolean?) {
    // Subscribers return before bindBadgeAndRetry. Both false and null take the non-subscriber
    // path.
    if (isSubscribing == true) {
        return
    } else {
        // part is lateinit; poll until it has been assigned
        while (runCatching { part }.isFailure) delay(100)
        visitViewModel.visitRepository.markAsRead(part)
    }

    bindBadgeAndRetry()
}

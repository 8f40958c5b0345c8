package app.problem2

import kotlinx.coroutines.delay

internal suspend fun ProblemViewModel.requestPlayerStop() {
    playerStopped = false
    // The value is set and then reset, so the stop signal fires once.
    playerStopLiveData.value = true
    playerStopLiveData.value = null
    // Polls every 100 ms with no timeout, until playerStopped becomes true.
    while (!playerStopped) {
        delay(100)
    }
}

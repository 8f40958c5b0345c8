package video

import kotlinx.coroutines.delay

// Polls until both the captions and the player are ready, or until an error is reported.
suspend fun PlayerViewModel.checkReady() {
  // Ends once both flags are set or an error is recorded. Readiness may be reported more than
  // once, since each flag setter launches its own check.
  do {
    if (captionsLoaded && playerReady) {
      if (captions == null) {
        // Gives caption parsing an extra half second before reporting readiness.
        delay(500)
      }
      readyEvent.value = true
    } else {
      if (errorCode != 0 || errorLiveData.value != null) {
        break
      }
      delay(500)
    }
  } while (!(captionsLoaded && playerReady))
}

/*
 * Downloads captions for completeVideo's file. On success it stores them, sets captionsLoaded and
 * launches checkReady. A network error retries after delay3Seconds, and any other result ends the
 * loop. If there is no video, errorLiveData gets a TopicException.
 */
package video

import androidx.lifecycle.viewModelScope
import app.repository.topic.TopicException
import kotlinx.coroutines.launch
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.onSuccess

suspend fun PlayerViewModel.requestCaption() {
    if (completeVideo == null) {
      errorLiveData.value = TopicException()
    } else {
      var captionResult = videoRepository.downloadCaption(completeVideo!!.fileName!!)
      while (true) {
        captionResult.onSuccess {
          captions = it
          captionsLoaded = true
          viewModelScope.launch { checkReady() }
        }
        val needRetry = captionResult.isNetworkError()
        needRetry.delay3Seconds()
        if (!needRetry) {
          break
        }
        captionResult = videoRepository.downloadCaption(completeVideo!!.fileName!!)
      }
    }
}

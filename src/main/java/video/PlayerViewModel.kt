/*
 * Holds playback state for one pattern example video. It finds the video either from the example
 * itself or by polling the repository, then loads its captions, and announces readiness through
 * checkReady once the player also reports a load. Player callbacks update position, state and the
 * current caption through LiveData, and the seek helpers set index, position and caption together.
 * captionsLoaded, playerReady and errorCode are the plain flags that checkReady polls.
 */
package video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.captions.VttCue
import app.captions.VttParser
import app.ui.effects.PlayerCallback
import app.ui.effects.PlayerState
import app.video.VideoRepository
import com.jalnelia.mangolingo.data.entity.Video
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.view.StartVideoParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerViewModel(
  val patternExampleInfo: PatternExampleInfo,
  val startMillis: Long,
  val videoRepository: VideoRepository
) : ViewModel(), PlayerCallback {

  var captionsLoaded = false
  var playerReady = false
  var errorCode = 0
  var captions: VttParser? = null
  var completeVideo: Video? = null
  val errorLiveData = MutableLiveData<Throwable>()
  val readyEvent = MutableLiveData<Boolean>()
  @JvmField val currentCaption = MutableLiveData<VttCue>()
  val currentPosition = MutableLiveData<Int>()
  val currentIndex = MutableLiveData<Int>()
  val playerState = MutableLiveData<PlayerState>()
  val pendingState = MutableLiveData<Boolean>(null)
  val duration = MutableLiveData<Long>()
  @JvmField val currentSpeed = MutableLiveData<Double>()
  @JvmField val speedRequest = MutableLiveData<Double>()
  val isMuted = MutableLiveData(false)


  init {
    // A video with a null or empty fileName is looked up on IO until the repository returns one; a
    // video that has a fileName is used directly.
    if (patternExampleInfo.video?.fileName.isNullOrEmpty()) {
      viewModelScope.launch(Dispatchers.IO) {
        var videoInfo = videoRepository.getVideoInfo(patternExampleInfo.videoId)
        while (true) {
          if (videoInfo.isSuccess) {
            val video = videoInfo.getOrNull()?.firstOrNull()
            if(video != null){
              completeVideo = video
              // requestCaption sets LiveData values, so it runs in viewModelScope, which uses the
              // main dispatcher, instead of this IO coroutine.
              viewModelScope.launch { requestCaption() }
            }else{
              delay(3000L)
            }
          } else {
            delay(3000L)
          }
          // Only a reply carrying a video ends the loop. Failures and empty lists retry every 3 seconds.
          if(completeVideo != null) break
          videoInfo = videoRepository.getVideoInfo(patternExampleInfo.videoId)
        }
      }
    }else if(patternExampleInfo.video != null){
      completeVideo = patternExampleInfo.video
      viewModelScope.launch { requestCaption() }
    }
  }

  override fun getStartVideoParams(): StartVideoParams {
    // Prefers the fetched completeVideo; throws if no video is known yet.
    val origId = (completeVideo ?: patternExampleInfo.video)!!.origId
    return StartVideoParams(origId, start = startMillis)
  }

  /**
   * Index and caption are set at once but position is posted, so observers of position see the new
   * start time slightly later.
   */
  fun seekToCaption(caption: VttCue) {
    val startTime = caption.startTime
    currentIndex.value = startTime
    currentPosition.postValue(startTime)
    currentCaption.value = caption
  }

  fun onPlaybackRateChanged(rate: Double) {
    currentSpeed.value = rate
  }

  override fun onFinished() {

  }


  override fun onStateReset(previousState: PlayerState) {

  }

  override fun onStateChanged(state: PlayerState) {
    viewModelScope.launch {
      // BUFFERING is dropped, so playerState keeps the last state that was not buffering.
      if(state != PlayerState.BUFFERING){
        playerState.value = state
      }
    }
  }

  override fun onProgress(time: Double) {
    viewModelScope.launch {
      val currentTime = time.toLong()
      val captions = captions ?: return@launch
      var oldCaption = currentCaption.value

      // While muted, playing past the current cue's end resets index and position to the cue's
      // start. For example, a cue from 1000 to 4000 at time 4200 sets both to 1000 and skips the
      // position update below.
      if (oldCaption != null && currentTime > oldCaption.endTime && isMuted.value == true) {
        currentIndex.value = oldCaption.startTime
        currentPosition.value = oldCaption.startTime
        return@launch
      } else if (!(oldCaption != null && currentTime <= oldCaption.endTime)) {
        val caption = captions.cueAt(currentTime.toInt())
        // The identity check avoids notifying observers when the lookup returns the same cue
        // object.
        if (oldCaption !== caption) {
          oldCaption = caption
          currentCaption.value = oldCaption
        }
      }
      currentPosition.value = currentTime.toInt()
    }
  }

  override fun onVideoLoaded(videoId: String, duration: Long) {
    playerReady = true
    // Each load starts another checkReady poll; readiness still needs captionsLoaded as well.
    viewModelScope.launch { checkReady() }
    this.duration.value = duration
  }

  override fun onSeek(seekTo: Long) {
  }

  override fun onError(error: Int) {
    // A nonzero code makes checkReady stop polling without sending readyEvent.
    this.errorCode = error
  }

}

/*
 * Steps back. More than 3 seconds into the current cue, it restarts that cue; otherwise it seeks
 * to the previous cue. For example, a cue starting at 10000 with position 14000 restarts at 10000.
 */
package video

fun PlayerViewModel.prev() {
  val captions = captions ?: return
  val currentTime = currentPosition.value ?: return
  val current = captions.cueAt(currentTime) ?: return
  if (current.startTime + 3000 < currentTime) {
    if (currentTime < current.startTime) {
      currentPosition.postValue(current.startTime)
      currentIndex.value = current.startTime
    } else {
      val caption = captions.cueAt(currentTime) ?: return
      seekToCaption(caption)
    }

  } else {
    val prev = captions.cues.firstOrNull { it.cueIndex == current.cueIndex - 1 } ?: return
    seekToCaption(prev)
  }
}

/*
 * Seeks to the cue numbered one after the cue at the current position, treating a missing position
 * as 0; otherwise does nothing.
 */
package video

fun PlayerViewModel.next() {
  val captions = captions ?: return
  val currentTime = currentPosition.value ?: 0
  val current = captions.cueAt(currentTime)
  if (current == null) {
    return
  } else {
    val next = captions.cues.firstOrNull { it.cueIndex == current.cueIndex + 1 } ?: return
    seekToCaption(next)
  }

}

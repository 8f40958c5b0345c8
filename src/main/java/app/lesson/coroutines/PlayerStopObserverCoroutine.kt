/*
 * Clears the view model's media-playing flag first, then stops the activity's audio playback.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity

suspend fun playerStopObserver(lessonActivity: LessonActivity) {
    lessonActivity.lessonPlayerVm.isMediaPlaying.value = false // 플레이어 재생 중 해제
    lessonActivity.stopAudioPlayback()
}

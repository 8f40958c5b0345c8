/*
 * Finishes a revisited lesson: it computes the learning result, hands it back to the caller
 * through the activity result, and replaces the current screen with the result screen. It returns
 * without doing anything if the view model is not a LessonViewModel or if no lesson info is
 * loaded.
 */
package app.lesson.coroutines

import analytics2.Analytics
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.lesson3.LessonViewModel
import navigation.defaultNavOptions
import app.ui.effects.playSound
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lesson.finish.FinishRevisitLessonUseCase

suspend fun revisitOutro(lessonActivity: LessonActivity) {
    val vm = lessonActivity.lessonVm as? LessonViewModel ?: return
    // A missing value, or a null from getOrNull, leaves lessonInfo null, and the elvis return
    // below then ends the function.
    val lessonInfo = vm.lessonInfoLiveData.value?.getOrNull() as LessonInfo?
    val learningResult = lessonInfo?.let {
        // The use case takes ten repositories from the view model and is invoked with the lesson
        // id and lessonSize. Its result supplies the medal and lessonId.
        FinishRevisitLessonUseCase(
            vm.problemCacheRepository,
            vm.proceedingLessonRepository,
            vm.userLevelRepository,
            vm.userRepository,
            vm.simpleWordRepository,
            vm.wordRepository,
            vm.userAttendanceRepository,
            vm.lessonRepository,
            vm.themeRepository,
            vm.visitRepository,
        ).invoke(it.id, vm.lessonSize)
    } ?: return
    val bundle = bundleOf(
        "learning_result" to learningResult,
        "hide_next_routine" to true
    )
    val resultIntent = Intent().apply {
        putExtra("complete_revisit_lesson", true)
        putExtra("update_medal", learningResult.medal)
        putExtra("lesson_id", learningResult.lessonId)
    }
    // The result is set before navigation, so the caller receives the completion flag, medal and
    // lesson id.
    lessonActivity.setResult(Activity.RESULT_OK, resultIntent)
    Navigation.findNavController(
        lessonActivity,
        R.id.nav_host_fragment
    ).apply {
        // Popping first makes the result fragment replace the current destination rather than
        // stack on top of it.
        popBackStack()
        navigate(R.id.lessonResultFragment, bundle, defaultNavOptions)
    }
    // This suspends the caller, so the board is hidden, the sound plays and the event is logged
    // only after 400 ms.
    delay(400L)
    lessonActivity.binding.topBoard.root.visibility = View.GONE
    lessonActivity.lifecycleScope.launch { playSound(lessonActivity, R.raw.music_glass_ok_short) }
    Analytics.instance.logSuffixedEvent(
        "done",
        "revisit_mypage",
        bundle = lessonActivity.problemVm.getAnalyticsBundle()
    )
}

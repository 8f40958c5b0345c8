/*
 * Reacts to each practice lesson state, and refreshes the skip button for every state, null
 * included. PLAYING waits for the problem to load, resets the player and swaps in a fresh problem
 * screen. RESULT stops active-time recording, then either exits or launches the training result
 * flow. GOTO_OUTRO finishes the activity.
 */
package app.lesson.coroutines

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import app.util.navigateTo
import practice.viewmodel.PracticeViewModel
import app.support.getProblemInfo

suspend fun LessonActivity.practiceStateObserver(state: LessonState?) {
    updateSkipButton()
    when (state) {
        LessonState.PLAYING -> {
            // The player, navigation and theme steps below run only after this suspend returns.
            awaitProblemLoad()
            lessonPlayerViewModel.prepareVideo()
            lessonPlayerViewModel.clearRect()
            val navController =
                Navigation.findNavController(this, R.id.nav_host_fragment)
            // Popping first makes the navigation replace the current screen instead of stacking
            // another problem container on it.
            navController.popBackStack()
            navController.navigateTo(R.id.problemContainerFragment)
            // If there is no current problem, setProblem receives null.
            lessonPlayerViewModel.setProblem(problemVm.currentProblemLiveData.value?.getProblemInfo())
            applyThemeColors(problemVm.colorTone.value)
        }
        LessonState.RESULT -> {
            // 액티브타임 기록 : 레슨 완료
            activeTimeViewModel.stopActiveTimeRecord(
                lessonVm.lessonType,
                lessonVm.currentIndex(),
                lessonRound,
                isExtraTraining
            )
            playerOverlay?.dismiss()
            // 맞힌 문제가 없으면 결과 없이 바로 종료
            if ((lessonVm as PracticeViewModel).correctCount == 0) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            val lessonType = lessonVm.lessonType
            // The result coroutine runs only while the activity is at least started. lessonType is
            // read here, before the launch.
            lifecycleScope.launchWhenStarted {
                TrainingResultCoroutine(this@practiceStateObserver, lessonType).run()
            }
        }
        LessonState.GOTO_OUTRO -> {
            finish()
        }
        else -> {
            // do nothing
        }
    }
}

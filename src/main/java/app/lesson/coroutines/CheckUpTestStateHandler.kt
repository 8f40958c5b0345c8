/*
 * Drives a check-up test lesson through its states. PLAYING waits for the problem, resets the
 * player, starts timing and shows the problem container. RESULT stops timing, runs the outro and
 * may log completion. FINISH closes the activity with RESULT_OK. Every call refreshes the skip
 * button first.
 */
package app.lesson.coroutines

import analytics2.Analytics
import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.support.AppHelpers
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import kotlinx.coroutines.launch
import navigation.navigateSafely
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState

/**
 * A null or unmatched state falls to the else branch, so only the skip button update runs.
 */
internal suspend fun LessonActivity.handleCheckUpTestState(state: LessonState?) {
    updateSkipButton()
    when (state) {
        LessonState.PLAYING -> {
            // This suspends before the player and navigation setup, which read the current problem
            // further down.
            awaitProblemLoad()
            lessonPlayerViewModel.prepareVideo()
            lessonPlayerViewModel.clearRect()
            activeTimeViewModel.startActiveTimeRecord(
                lessonVm.lessonType,
                stepId = lessonRound,
                isTraining = isExtraTraining
            )
            launchActivityScope()
            binding.topBoard.lessonProgress.visibility = View.VISIBLE
            val navController = findNavController(R.id.nav_host_fragment)
            // The current destination is popped first so the problem container replaces it instead
            // of stacking on top.
            navController.popBackStack()
            navController.navigateSafely(R.id.problemContainerFragment)
            // setProblem receives null when no current problem is set.
            lessonPlayerViewModel.setProblem(
                problemVm.currentProblemLiveData.value?.let { AppHelpers.getProblemInfo(it) }
            )
            applyThemeColors(problemVm.colorTone.value)
        }
        LessonState.RESULT -> {
            // RESULT_OK is set here and again on FINISH, so the caller gets it whichever state
            // ends the activity.
            setResult(Activity.RESULT_OK)
            binding.topBoard.root.visibility = View.INVISIBLE
            activeTimeViewModel.stopActiveTimeRecord(
                lessonVm.lessonType,
                lessonVm.currentIndex(),
                lessonRound,
                isExtraTraining
            )
            playerOverlay?.dismiss()
            // The outro runs in its own coroutine, so this handler returns without waiting for it.
            lifecycleScope.launch {
                CheckUpOutroCoroutine(this@handleCheckUpTestState)
            }
            intent.getParcelableExtra<ObveRioInfo>("home_card_pack_info")?.let { info ->
                if (info.type == ObveRioType.CHECKUP_TEST) {
                    Analytics.instance.logSuffixedEvent(
                        "done",
                        "checkup_home",
                        problemVm.getAnalyticsBundle()
                    )
                }
            }
        }
        LessonState.FINISH -> {
            setResult(Activity.RESULT_OK)
            finish()
        }
        else -> Unit
    }
}

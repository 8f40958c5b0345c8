/*
 * Drives the level-test lesson screen from its current LessonState. Each call refreshes the skip
 * button, then shows the problem screen, a loading dialog or the test's end, or closes with
 * RESULT_OK. Both private helpers pop the nav host's back stack before navigating, so the new
 * fragment replaces the current one. Active-time recording starts when problems appear and stops
 * when results arrive.
 */
package app.lesson.coroutines

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.navigation.Navigation
import analytics2.Analytics
import app.binding.ProgressIntroBinding
import app.support.AppHelpers
import app.util.navigateTo
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState

/**
 * A null state, or any state not listed below, only refreshes the skip button.
 */
suspend fun levelTestStateCoroutine(lessonActivity: LessonActivity, state: LessonState?) {

    lessonActivity.updateSkipButton()

    when (state) {
        LessonState.PLAYING -> {
            // Runs before showProblemSection, which reads problemVm's current problem and colour
            // tone.
            lessonActivity.waitProblemVmReady()
            lessonActivity.showProblemSection()
        }

        LessonState.LOADING_RESULT -> {
            lessonActivity.showLoadingDialog(true)
        }

        LessonState.RESULT -> {
            // Stopped before the end screen, with the lesson type, round and training flag that
            // were also passed when recording started.
            lessonActivity.activeTimeViewModel.stopActiveTimeRecord(lessonActivity.lessonVm.lessonType, lessonActivity.lessonVm.currentIndex(), lessonActivity.lessonRound, lessonActivity.isExtraTraining)
            lessonActivity.showLevelTestEnd()
        }

        LessonState.EXIT -> {
            lessonActivity.textToSpeech?.let { it.stop() }
            lessonActivity.setResult(Activity.RESULT_OK)
            lessonActivity.finish()
        }
        else -> {}
    }

}

private fun LessonActivity.showProblemSection() {
    lessonPlayerViewModel.prepareVideo()
    lessonPlayerViewModel.clearRect()

    activeTimeViewModel.startActiveTimeRecord(
        lessonVm.lessonType,
        stepId = lessonRound,
        isTraining = isExtraTraining
    )

    launchActivityScope()

    (binding.topBoard as ProgressIntroBinding).lessonProgress.visibility = View.VISIBLE

    val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    // Popping first makes the problem container replace the current destination instead of
    // stacking on top of it.
    navController.popBackStack()
    navController.navigateTo(R.id.problemContainerFragment)

    // If there is no current problem yet, the player receives null.
    lessonPlayerViewModel.setProblem(problemVm.currentProblemLiveData.value?.let { AppHelpers.getProblemInfo(it) })
    applyThemeColors(problemVm.colorTone.value)
}

private fun LessonActivity.showLevelTestEnd() {

    textToSpeech?.let { it.stop()}
    playerOverlay?.dismiss()
    this.setResult(Activity.RESULT_OK)
    applyThemeColors(Pair(Color.TRANSPARENT, Color.BLACK))
    progressDialog?.dismiss()
    val obveRioType = intent.getParcelableExtra<ObveRioInfo>("home_card_pack_info")?.type
    if (obveRioType == ObveRioType.LEVEL_TEST)
        Analytics.logSuffixedEvent(
            "done",
            "placement_app",
            problemVm.getAnalyticsBundle()
        )
    else
        Analytics.logSuffixedEvent(
            "done",
            "placement_app",
            problemVm.getAnalyticsBundle()
        )

    // With skip_user_level set, the activity closes with RESULT_OK, and the end fragment and
    // progress bar change are skipped.
    if (intent.getBooleanExtra("skip_user_level", false)) {
        this.setResult(Activity.RESULT_OK)
        this.finish()
    } else {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController.popBackStack()
        navController.navigateTo(R.id.levelTestEndFragment)

        (binding.topBoard as ProgressIntroBinding).lessonProgress.visibility = View.INVISIBLE
    }
}

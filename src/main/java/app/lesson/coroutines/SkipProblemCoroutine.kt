package app.lesson.coroutines

import analytics2.Analytics
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import kotlinx.coroutines.launch
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState

class SkipProblemCoroutine(val activity: LessonActivity) {

    suspend fun run() {
        // lessonVm may not be set up yet; nothing to skip then
        if (!activity.isLessonVmInitialized() || !activity.isPlayingProblems) return
        // Playback stops before the skip so audio does not outlast the problem.
        activity.stopAudioPlayback()
        val activityProblemType = activity.problemVm.currentProblemType()

        Analytics.logSuffixedEvent(
            "skip",
            "exercise_app",
            bundleOf(Pair("problem_type", activityProblemType))
        )

        val problemTabVm = activity.problemVm
        problemTabVm.viewModelScope.launch {
            problemTabVm.skipProblem()
        }
        val skipButton = activity.binding.progressLayout.skipButton
        // The button fades from 0.1 to full alpha over one second and is re-enabled only once the
        // animation ends.
        val progressAnimator = ObjectAnimator.ofFloat(skipButton, "alpha", 0.1f, 1.0f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    skipButton.isEnabled = true
                }
            })
            duration = 1000L
        }
        progressAnimator.start()
        // Without practice info the skip and fade have already run; only the finish step is left
        // out.
        if (!activity.isPracticeInfoVmInitialized()) return

        // The lesson id is captured now, before the launched block runs.
        val setProblemId = activity.problemVm.lessonId
        activity.lifecycleScope.launchWhenStarted {
            PracticeInfoCoroutine(activity, setProblemId).run()
        }
    }

    class PracticeInfoCoroutine(val activity: LessonActivity, val setProblemId: Int) {

        suspend fun run() {
            val practiceInfoVm = activity.practiceInfoVm
            // The skip finishes the lesson as not cleared and with no finish info.
            practiceInfoVm.onAnswered(null, true, activity.problemVm.problems.size)
        }
    }
}

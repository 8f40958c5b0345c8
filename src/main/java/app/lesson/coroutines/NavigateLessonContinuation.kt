/*
 * Reacts to each new lesson state. It toggles the intro button, starts or stops active-time
 * records, moves to the next problem or restarts it, navigates to the problem container, shows or
 * clears dialogs, and launches the intro or outro coroutines. It also sets the activity result for
 * finished lessons. The skip button and `lessonStatus` are updated last. Branches therefore read
 * `lessonStatus` as the previous state.
 */
package app.lesson.coroutines

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.lesson3.LessonViewModel as Lesson3ViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.support.AppHelpers
import app.problem2.ProblemState

/**
 * Body of the coroutine launched from navigateLesson: reacts to a new lesson state.
 */
internal suspend fun LessonActivity.navigateLessonContinuation(status: LessonState) {
    // The intro button shows only while PLAYING and not for get-familiar lessons.
    binding.showIntro.isVisible =
        status == LessonState.PLAYING && lessonVm!!.lessonType !is LessonType.Normal.GetFamiliar
    when (status) {
        LessonState.PLAYING -> {
            //activeTime
            val isPatternSkip = intent.getBooleanExtra("is_pattern_skip", false)
            // The record may return null. A non-null value lowers minElapsedMillis, so the field
            // keeps the smallest elapsed time seen.
            activeTimeViewModel.startActiveTimeRecord(
                lessonVm!!.lessonType,
                lessonVm!!.currentIndex(),
                lessonRound,
                isExtraTraining
            )
                ?.let { minElapsedMillis = minOf(minElapsedMillis, it) }

            // A pattern skip, or any normal lesson other than get-familiar, resumes the lesson
            // directly. Get-familiar and non-normal types without a skip show the intro first.
            if (isPatternSkip) {
                (lessonVm as Lesson3ViewModel).resumeLesson()
            } else if (lessonVm!!.lessonType !is LessonType.Normal.GetFamiliar && lessonVm!!.lessonType is LessonType.Normal) {
                (lessonVm as Lesson3ViewModel).resumeLesson()
            } else {
                // launchWhenStarted holds the intro back until the activity is at least STARTED.
                lifecycleScope.launchWhenStarted {
                    lessonIntroDisplay()
                }
            }
        }

        // START has no branch work, but it still reaches the skip-button update and the state
        // store below.
        LessonState.START -> {
        }

        // The value returned by the active-time record is ignored here, unlike in PLAYING.
        LessonState.INTRO_IN_PLAYING -> {
            //active time
            activeTimeViewModel.startActiveTimeRecord(
                lessonVm!!.lessonType,
                lessonVm!!.currentIndex(),
                lessonRound,
                isExtraTraining
            )

            //problem
            if (lessonStatus == LessonState.INTRO_IN_PLAYING) {
                // Only on a repeated INTRO_IN_PLAYING does the problem move on. A finished problem
                // advances; any other state, or a missing problem, restarts it.
                if (problemVm!!.currentProblemLiveData.value?.let { AppHelpers.getProblemState(it) } == ProblemState.PROBLEM_DONE) {
                    problemVm!!.nextProblem()
                } else {
                    problemVm!!.restart()
                }
            }

            //awaiter
            awaitProblemLoad()

            //playerVm
            lessonPlayerViewModel.prepareVideo()
            // The player is prepared for video, and its rect is cleared, before the problem
            // container is shown again.
            lessonPlayerViewModel.clearRect()

            lifecycleScope.launchWhenStarted {
                alreadyUserCancelAction()
            }

            // Pop the back stack before showing the problem container again.
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            // The current destination is popped first so that navigating does not stack a second
            // problem container.
            navController.popBackStack()

            navController.navigate(R.id.problemContainerFragment, null, null)

            //playerVm
            lessonPlayerViewModel.setProblem(problemVm!!.currentProblemLiveData.value?.let { AppHelpers.getProblemInfo(it) })

            //theme
            applyThemeColors(problemVm!!.colorTone.value)
        }

        // LOADING shows the progress dialog, which RESULT and INTRO dismiss.
        LessonState.LOADING -> {
            showLoadingDialog(true)
        }

        // RESULT hides the top board and stops active time, speech, the overlay and the progress
        // dialog before the outro.
        LessonState.RESULT -> {
            //result
            binding.topBoard.root.visibility = View.INVISIBLE

            //active time
            activeTimeViewModel.stopActiveTimeRecord(
                lessonVm!!.lessonType,
                lessonVm!!.currentIndex(),
                lessonRound,
                isExtraTraining
            )

            //stop tts
            textToSpeech?.let { it.stop() }

            //stop tooltip
            playerOverlay?.dismiss()
            //progress
            progressDialog?.dismiss()

            // The revisit-all outro runs without setting a result. All other lessons set RESULT_OK
            // before their outro.
            if (lessonVm!!.lessonType is LessonType.Revisit.RevisitAll) {
                //try again outro
                lifecycleScope.launchWhenStarted {
                    revisitOutroCoroutine()
                }
            } else {
                //lesson outro
                setResult(Activity.RESULT_OK)
                lifecycleScope.launchWhenStarted {
                    showLessonOutro()
                }
            }
        }

        // QUIT closes the activity without setting a result here.
        LessonState.QUIT -> {
            finish()
        }

        // INTRO clears speech, the overlay and the progress dialog like RESULT, but leaves the
        // active-time record running.
        LessonState.INTRO -> {
            //stop tts
            textToSpeech?.let { it.stop() }

            //stop tooltip
            playerOverlay?.dismiss()

            //progress
            progressDialog?.dismiss()

            lifecycleScope.launchWhenStarted {
                lessonIntroDisplay()
            }
        }

        else -> {}
    }
    // Runs for every state, including those with no branch work.
    updateSkipButton()
    // Stored last so that the INTRO_IN_PLAYING check above compares against the previous state.
    lessonStatus = status
}

/*
 * Picks the screen for a problem from its type code and shows it in the container's nested
 * navigation host. The type code chooses one destination id, and for some codes the problem's
 * media and the view model's lesson type decide between variants; a null or unknown type returns
 * without navigating. The old screen is popped first, and the problem graph is inflated with the
 * new destination as its start if nothing is left on the stack. A fresh start also plays a slide
 * sound and a slide-in animation, while restarts and retries navigate straight away.
 */
package app.problem

import android.animation.ObjectAnimator
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.ui.effects.PlaySoundCoroutine
import unnamed.hasAudio
import unnamed.hasMedia
import unnamed.isAudioOrWordType
import kotlinx.coroutines.launch

/**
 * problem Fragment를 등록 및 실행
 */
fun navigateProblem(fragment: ProblemContainerFragment, problemInfo: ProblemInfo, is_restart: Boolean, is_retry: Boolean) {
    // Gives the problem screen its own Bundle holding the container's arguments, or an empty one
    // if there are none.
    val bundle = Bundle(fragment.arguments ?: Bundle())
    val nextId = when(problemInfo.type ?: return) {
        "A1" -> R.id.speedMatchFragment
        "B1" -> R.id.choiceMeanFragment
        "C1", "C2", "C3" -> R.id.yesNoSentenceFragment
        "D1", "D2", "D3" -> R.id.choiceWordFragment
        "E1", "E2", "E3", "E4", "E5", "J2" ->
            if (problemInfo.hasAudio()) R.id.sentenceListenAndSpeakFragment
            else if(problemInfo.isAudioOrWordType()) R.id.wordSpeakFragment
            else if(!problemInfo.hasMedia()) R.id.sentenceReadAndSpeakFragment
            else if(fragment.problemViewModel?.lessonType is LessonType.Topic) R.id.videoSpeakFragment
            else R.id.videoSpeakWithMicFragment
        "F1", "F2", "F3",
        "F4", "F5", "F6",
        "F7", "F8" ->
            when {
                // Checked before the practice, check-up, bookmark and wrong-answer types, so this
                // branch wins when both apply.
                fragment.problemViewModel?.lessonType?.isLessonType() == true -> R.id.videoScrambleMultipleTrialsFragment
                fragment.problemViewModel?.lessonType is LessonType.PracticeType || fragment.problemViewModel?.lessonType is LessonType.CheckUpTest || fragment.problemViewModel?.lessonType is LessonType.Bookmark || fragment.problemViewModel?.lessonType is LessonType.WrongAnswer
                -> R.id.videoScrambleSingleTrialFragment
                else -> R.id.videoScrambleQuestionFragment
            }
        "G3" -> {
            val navController = Navigation.findNavController(fragment.navHostFragment)
            // On a restart or retry with a screen still shown, returns without navigating and
            // leaves the current word scramble in place.
            if (!(is_restart || is_retry) || navController.currentDestination == null) {
                when {
                    fragment.problemViewModel?.lessonType?.isSupportLanguage() == true -> R.id.wordScrambleSingleTrialsFragment
                    else -> R.id.wordScrambleFragment
                }
            } else return
        }
        "H1" -> R.id.spellingBeeListeningFragment
        "I1", "I2" -> R.id.dictationFragment
        "K2" -> R.id.videoChoiceAnswerFragment
        "M1" -> R.id.spellingBeeReadingFragment
        "P1" -> R.id.patternPracticeFragment
        else -> return
    }
    val navController = Navigation.findNavController(fragment.navHostFragment)
    // Removes the current problem screen so the new one replaces it rather than stacking on top.
    navController.popBackStack()
    // An empty stack means no graph has been shown yet, so the problem graph is set up starting at
    // nextId.
    if (navController.currentDestination == null) {
        val navGraph = navController.navInflater.inflate(R.navigation.problem)
        navGraph.setStartDestination(nextId)
        navController.setGraph(navGraph, null)
    }
    if (is_restart || is_retry) navController.navigate(nextId, bundle, null)
    else {
        fragment.activity?.let{act -> act.lifecycleScope.launch { PlaySoundCoroutine(act, R.raw.card_slide)() }}
        // Slides the host in from the right: translationX goes from the window width to 0 over 400
        // ms.
        ObjectAnimator.ofFloat(
                fragment.navHostFragment, "translationX", fragment.requireActivity().window.decorView.width.toFloat(), 0f).setDuration(400).start()
        navController.navigate(nextId, bundle, null)
    }
}

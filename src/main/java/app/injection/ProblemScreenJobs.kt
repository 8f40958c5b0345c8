@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.injection

import app.problem2.ProblemState
import app.support.getProblemState
import app.ui.effects.Phase
import app.ui.effects.PlayerState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionFragment
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tooltip.ToolTipType

/*
 * Launch blocks the problem screens' observers (app.injection and app.observers dispatchers) start
 * and that had no class: each runs the body written for its value, or does what its twin does for
 * the screen beside it. A kotlin.Result comes in as Any? (Java hands it boxed).
 */

/** A letter given back from the word to the letters to pick: it shows again (the reverse of SpellingBeeMoveUp). */
class SpellingBeeMoveDownObserver(private val indices: Pair<Int, Int>?, private val fragment: SpellingBeeSourceFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val view = fragment.binding.sourceLetterLayout.getChildAt(indices?.first ?: return) ?: return
        view.isSelected = false
        view.alpha = 1f
    }
}

/** The reading of the word (START to END): the word player shows it plays, and the record button waits for its end. */
class WordSpeakTtsStateObserver(private val phase: Phase?, private val fragment: WordSpeakFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.wordPlayer.isSelected = phase == Phase.START
        fragment.binding.recordButton.isEnabled = phase != Phase.START
    }
}

/** The listen-and-speak problem: its sentence drawn when it starts, its word scores when it is graded. */
class SentenceListenProblemUpdate(private val result: Any?, private val fragment: SentenceListenAndSpeakFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val problem = result as Result<Pair<ProblemInfo, ProblemInfoStatus>>?
        when (problem?.getProblemState()) {
            ProblemState.PLAYING -> ProblemStartedViewUpdate(fragment, problem)
            ProblemState.ANSWER_DETERMINED -> SentenceSpeakDoneAction(fragment).invokeSuspend()
            else -> {}
        }
    }
}

/** The video of a speaking problem plays again (as the fragment's own player observer does). */
class VideoPlayerStateUpdate(private val state: PlayerState?, private val fragment: VideoSpeakFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val problem = fragment.problemViewModel?.currentProblemLiveData?.value ?: return
        if (state != PlayerState.ENDED) fragment.updateViewWhenVideoPlayRequested(problem)
    }
}

/** The turtle tooltip 500 ms after the video starts, except in a retake lesson (as TurtleTipScheduler does). */
class VideoScrambleTooltipTask(private val state: PlayerState?, private val fragment: VideoScrambleQuestionFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state == PlayerState.PLAYING && fragment.problemViewModel?.isRetakeLesson != true) {
            delay(500L)
            fragment.toolTipViewModelLazy.value.updateVisibility(ToolTipType.TURTLE, true)
        }
    }
}

/** The colours of the speed match (text, background): the tapped card's text colour and the card colour. */
class SpeedMatchColorObserver(private val colors: Pair<Int, Int>, private val fragment: com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lastIndex = colors.first
        fragment.pendingIndex = colors.second
    }
}

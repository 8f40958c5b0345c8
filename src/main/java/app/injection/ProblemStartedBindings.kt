@file:Suppress("ClassName")

package app.injection

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeListeningFragment
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment

/** The views of a screen for a problem that started (the bodies its problem observers launch). */
object retrieveFragment {
    suspend fun retrieveStartedBinding(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?, fragment: ScrambleFixedLayoutFragment) =
        ScrambleFixedLayoutStartedAction(result, fragment).invokeSuspend()

    fun retrieveStartedBinding(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?, fragment: VideoSpeakFragment) =
        updateViewWhenProblemStarted(fragment, result)

    suspend fun retrieveStartedBinding(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?, fragment: SpellingBeeListeningFragment) =
        SpellingBeeProblemStartedUpdater(fragment, result)()
}

/** The video speaking screen's wrong answer: the words scored under 100 get the wrong-answer box. */
object videoSpeakActions {
    suspend fun onVideoSpeakResult(fragment: VideoSpeakFragment) = VideoSpeakProblemDoneUpdater(fragment)()
}

/** The fixed scramble's answer in practice: the action buttons come up, the sentence locks. */
object fixedLayoutActions {
    suspend fun funBtnFixedElse(fragment: ScrambleFixedLayoutFragment) = ScrambleFixedSubmitButtonEffect(fragment)()
}

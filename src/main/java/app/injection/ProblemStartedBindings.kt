@file:Suppress("ClassName")

package app.injection

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment

/** The views of a screen for a problem that started (the bodies its problem observers launch). */
object retrieveFragment {
    suspend fun retrieveStartedBinding(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?, fragment: ScrambleFixedLayoutFragment) =
        ScrambleFixedLayoutStartedAction(result, fragment).invokeSuspend()

    fun retrieveStartedBinding(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?, fragment: VideoSpeakFragment) =
        updateViewWhenProblemStarted(fragment, result)
}

/** The fixed scramble's answer in practice: the action buttons come up, the sentence locks. */
object fixedLayoutActions {
    suspend fun funBtnFixedElse(fragment: ScrambleFixedLayoutFragment) = ScrambleFixedSubmitButtonEffect(fragment)()
}

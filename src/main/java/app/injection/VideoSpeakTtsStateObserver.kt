/*
 * Re-applies the text-to-speech view state of a video-speak fragment when the phase changes,
 * unless the current problem has already been answered or finished. invokeSuspend reads the
 * current problem from the view model's live data and asks AppHelpers for its state. It then maps
 * the phase to a number passed to showTtsState. invoke runs a new instance immediately, and create
 * builds one for later resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.injection

import app.support.AppHelpers
import app.problem2.ProblemState
import app.ui.effects.TtsState as Phase
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment\$ttsStateObserver\$1\$1", sourceFile = "VideoSpeakWithMicFragment.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class VideoSpeakTtsStateObserver(val fragment: VideoSpeakWithMicFragment, val mode: Phase?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // A missing view model, live data or current value means there is nothing to update.
        val problemResult = this.fragment.problemViewModel?.currentProblemLiveData?.value ?: return Unit
        val problemState = AppHelpers.getProblemState(problemResult)

        // Once the answer is determined or the problem is done, phase changes no longer alter the
        // view.
        if (problemState == ProblemState.ANSWER_DETERMINED || problemState == ProblemState.PROBLEM_DONE) return Unit

        // Re-apply the view state that matches the current TTS phase
        when (mode) {
            // NORMAL maps to 1 and SLOW to 2; a null mode or any other phase leaves the view as it
            // is.
            Phase.NORMAL -> {
                fragment.showTtsState(1)
            }
            Phase.SLOW -> {
                fragment.showTtsState(2)
            }
            else -> return Unit
        }

        return Unit
    }

    override fun invoke(c: CoroutineScope, o: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        return VideoSpeakTtsStateObserver(fragment, mode, o as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return VideoSpeakTtsStateObserver(fragment, mode, completion as Continuation<Any?>)
    }
}

/*
 * Reacts to a new problem result in the word-speak fragment by branching on the problem's state.
 * For a playing problem, it starts WordSpeakStartObserver through launchWhenStarted on the
 * lifecycle scope. It also subscribes the fragment's sttObserver to the view model's
 * speech-to-text result, tied to the view's lifecycle. For a finished problem, it launches a
 * coroutine on the lifecycle scope that creates WordSpeakDoneUpdate. Other states, and a null
 * result, change nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.injection

import androidx.lifecycle.lifecycleScope
import app.support.AppHelpers
import app.problem2.ProblemState
import app.problem2.sttResult
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@DebugMetadata(className = "com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment\$problemObserver\$1\$1", sourceFile = "WordSpeakFragment.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class WordSpeakProblemObserver(val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?, val fragment: WordSpeakFragment, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // A null result gives a null state, which falls through to the else branch.
        val problemState = problemResult?.let { AppHelpers.getProblemState(it) }

        when (problemState) {
            ProblemState.PROBLEM_DONE -> {
                fragment.lifecycleScope.launch { WordSpeakDoneUpdate(fragment) }
            }
            ProblemState.PLAYING -> {
                // launchWhenStarted holds the start observer back until the lifecycle is at least
                // STARTED. The stt observer is bound to viewLifecycleOwner, so LiveData removes it
                // when the view is destroyed, and re-adding the same observer with the same owner
                // is ignored.
                fragment.lifecycleScope.launchWhenStarted(WordSpeakStartObserver(fragment, problemResult))
                fragment.problemViewModel?.sttResult?.observe(fragment.viewLifecycleOwner, fragment.sttObserver)
            }
            else -> return Unit // do nothing
        }

        return Unit
    }

    /**
     * Builds a new instance carrying the same result and fragment, then runs its body immediately.
     */
    override fun invoke(c: CoroutineScope, o: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        return WordSpeakProblemObserver(problemResult, fragment, o as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return WordSpeakProblemObserver(problemResult, fragment, completion as Continuation<Any?>)
    }
}

// SuspendLambda and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment\$hintChanceObserver\$1\$1", f = "WordScrambleSingleTrialsFragment.kt", l = [], m = "invokeSuspend")
internal class HintChanceContinuation(
    private val hintAvailable: Boolean?,
    private val fragment: WordScrambleSingleTrialsFragment,
    completion: Continuation<in HintChanceContinuation>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (hintAvailable) {
            true -> Unit
            false -> fragment.problemViewModel?.renderSentenceWordPlaceholder()
            else -> return Unit
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return HintChanceContinuation(
            hintAvailable,
            fragment,
            p2 as Continuation<in HintChanceContinuation>,
        ).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HintChanceContinuation(
            hintAvailable,
            fragment,
            completion as Continuation<in HintChanceContinuation>,
        ) as Continuation<Unit>
    }
}

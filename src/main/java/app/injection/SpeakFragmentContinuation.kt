// SuspendLambda and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment\$onCreateView\$2\$1", f = "SentenceListenAndSpeakFragment.kt", l = [], m = "invokeSuspend")
internal class SpeakFragmentContinuation(
    private val fragment: SentenceListenAndSpeakFragment,
    completion: Continuation<in SpeakFragmentContinuation>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        fragment.problemViewModel?.skipProblem()
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return SpeakFragmentContinuation(
            fragment,
            p2 as Continuation<in SpeakFragmentContinuation>,
        ).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SpeakFragmentContinuation(
            fragment,
            completion as Continuation<in SpeakFragmentContinuation>,
        ) as Continuation<Unit>
    }
}

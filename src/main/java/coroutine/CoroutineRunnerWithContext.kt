/*
 * Works as the same two-step runner as CoroutineRunner, but on ContinuationImpl with an explicit
 * CoroutineContext, which the block's suspending calls see through this continuation.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.ResultKt

class CoroutineRunnerWithContext(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: (Any?, Any?) -> Any?,
    val receiver: Any?
) : ContinuationImpl(completion, context) {
    var label = 0

    // First resume runs the block; the second one hands back its result
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                ResultKt.throwOnFailure(result)
                // Label is set to 1 first, so a resume after suspension goes straight to returning
                // the value.
                return block(receiver, this)
            }
            1 -> {
                label = 2
                ResultKt.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}

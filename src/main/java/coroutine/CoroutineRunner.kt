/*
 * Runs a two-argument block as a restricted coroutine body, passing the receiver and this runner
 * itself as the continuation.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.ResultKt

class CoroutineRunner(
    completion: Continuation<Any?>,
    val block: (Any?, Any?) -> Any?,
    val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    var label = 0

    // First resume runs the block; the second one hands back its result
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failed incoming result is rethrown before the block runs.
                ResultKt.throwOnFailure(result)
                // If the block suspends, its later resume re-enters with label 1; a third resume
                // throws.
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

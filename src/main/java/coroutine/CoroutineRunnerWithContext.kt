package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.analytics.u2_2

/**
 * Same two-step machine as CoroutineRunner, but the completion carries an explicit context.
 */
class CoroutineRunnerWithContext(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: (Any?, Any?) -> Any?,
    val receiver: Any?
) : ContinuationImpl(completion, context) {
    var label = 0

    // First resume runs the block; the second one hands back its result
    override fun i(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                u2_2.t(result)
                // Passing this as the continuation lets a suspending block resume here with label
                // 1.
                return block(receiver, this)
            }
            1 -> {
                label = 2
                u2_2.t(result)
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}

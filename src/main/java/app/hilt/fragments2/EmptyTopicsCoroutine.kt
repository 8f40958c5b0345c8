/*
 * A suspend lambda over a CoroutineScope whose body is empty, so invoking it with any scope
 * returns at once.
 */
package app.hilt.fragments2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class EmptyTopicsCoroutine() : suspend (CoroutineScope) -> Unit {
    /** The dispatchers' form (ViewModelCaseObserver). */
    constructor(@Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this()

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
    }
}

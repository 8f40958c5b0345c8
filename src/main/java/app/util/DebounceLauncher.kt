/*
 * Throttles a callback: a call runs the action at once in the scope, then further calls are
 * dropped until delayMillis has passed after the action returns.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DebounceLauncher<T>(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val action: (T?) -> Unit,
    private val delayMillis: Long,
) : (T?) -> Unit {
    override fun invoke(value: T?) {
        // Ignores calls while the previous run is still within its delay window
        if (jobRef.element == null) {
            // Launchers that share one ref throttle each other.
            jobRef.element = scope.launch {
                action(value)
                delay(delayMillis)
                jobRef.element = null
            }
        }
    }
}

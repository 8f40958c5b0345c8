/*
 * Coroutine block that starts the secondary progress animation from 0 to 100 with duration 500; it
 * has no checks or state of its own.
 */
package app.observers

import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

class DraleDorProgressStarter(
    private val activity: DraleDorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startProgressAnimation(0, 100, duration = 500, secondary = true)
    }
}

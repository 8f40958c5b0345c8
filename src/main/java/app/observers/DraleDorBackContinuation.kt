/*
 * Suspend block that forwards a back press to the given DraleDorActivity when run; the scope
 * argument goes unused.
 */
package app.observers

import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("InjectDispatcher")
class DraleDorBackContinuation(
    private val activity: DraleDorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.onBackPressed()
    }
}

/*
 * Gives a LiveData of nullable Boolean, built for the caller's coroutine context.
 */
package brirobex

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext

interface LiveDataProvider {
    fun observe(coroutineContext: CoroutineContext): LiveData<Boolean?>
}

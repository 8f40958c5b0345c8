/*
 * Contract for clearing cached files, reporting progress through nullable-Boolean LiveData.
 */
package app.datasource

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext

interface CacheClearer {
    fun deleteCache(coroutineContext: CoroutineContext): LiveData<Boolean?>
}

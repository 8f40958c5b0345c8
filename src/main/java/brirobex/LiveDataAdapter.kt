package brirobex

import androidx.lifecycle.LiveData
import app.datasource.CacheClearer
import kotlin.coroutines.CoroutineContext

class LiveDataAdapter(
    private val connectivity: CacheClearer,
) : LiveDataProvider {
    /**
     * The returned LiveData comes from deleteCache, run with the caller's coroutine context.
     */
    override fun observe(coroutineContext: CoroutineContext): LiveData<Boolean?> {
        return connectivity.deleteCache(coroutineContext)
    }
}

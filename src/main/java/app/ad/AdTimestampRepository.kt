/*
 * Declares storage for ad timestamp rows: a lookup by ad type and key, an upsert, a LiveData view
 * of all rows, and a bulk delete.
 */
package app.ad

import androidx.lifecycle.LiveData
import com.jalnelia.mangolingo.data.table.ad.AdTimestampTable
import ads.AdType

abstract class AdTimestampRepository {
    abstract suspend fun findTimestamp(adType: AdType, adKey: String): AdTimestampTable?
    abstract suspend fun upsertTimestamp(entry: AdTimestampTable)
    abstract fun observeTimestamps(): LiveData<List<AdTimestampTable>>
    abstract suspend fun deleteAll()
}

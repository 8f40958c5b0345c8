/*
 * Maps ad timestamp table rows to AdTimestamp entities for the repository's LiveData
 * transformation.
 */
package app.ad2

import androidx.arch.core.util.Function
import com.jalnelia.mangolingo.data.entity.ad.AdTimestamp
import com.jalnelia.mangolingo.data.table.ad.AdTimestampTable

class AdTimestampMapper(private val repository: AdTimestampRepository) :
    Function<List<@JvmSuppressWildcards AdTimestampTable>, List<@JvmSuppressWildcards AdTimestamp>> {
    override fun apply(list: List<AdTimestampTable>): List<AdTimestamp> {
        // Each row goes through the repository's shared converter, and the list's order and size
        // are kept.
        return list.map { table -> repository.liveDataCache.convert(table) }
    }
}

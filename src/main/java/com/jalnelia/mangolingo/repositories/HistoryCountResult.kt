/*
 * Result wrapper holding HistoryCounts; called with no arguments, it means failure with no counts.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.HistoryCounts

class HistoryCountResult(
    success: Boolean = false,
    counts: HistoryCounts? = null,
    error: Throwable? = null
) : RepositoryResult<HistoryCounts>(success, counts, error)

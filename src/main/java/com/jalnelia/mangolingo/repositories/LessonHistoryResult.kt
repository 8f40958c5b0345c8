/*
 * Result wrapper that pairs a list of LessonHistoryInfo with HistoryCounts in one Pair, so both
 * arrive together; default arguments describe a failure with no data.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.HistoryCounts
import com.jalnelia.mangolingo.db.LessonHistoryInfo

class LessonHistoryResult(
    success: Boolean = false,
    pair: Pair<ArrayList<LessonHistoryInfo>, HistoryCounts>? = null,
    error: Throwable? = null
) : RepositoryResult<Pair<ArrayList<LessonHistoryInfo>, HistoryCounts>>(success, pair, error)

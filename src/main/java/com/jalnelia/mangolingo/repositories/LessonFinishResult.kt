/*
 * Result wrapper that pairs a LessonFinishInfo with a UserHomeCard in one Pair, so the two come
 * together or not at all; defaults mean failure.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.LessonFinishInfo
import com.jalnelia.mangolingo.db.UserHomeCard

class LessonFinishResult(
    success: Boolean = false,
    pair: Pair<LessonFinishInfo, UserHomeCard>? = null,
    error: Throwable? = null
) : RepositoryResult<Pair<LessonFinishInfo, UserHomeCard>>(success, pair, error)

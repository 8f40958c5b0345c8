/*
 * Room converter that only reads, parsing a JSON column into a ProblemInfo. A null column gives
 * null.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

class ProblemInfoConverter {
    @TypeConverter
    fun fromString(value: String?): ProblemInfo? {
        return value?.let { gson.fromJson(value, ProblemInfo::class.java) }
    }
}

/*
 * Room converter that writes a PatternInfo as JSON and parses it back with Gson. A null value
 * passes through as null in both directions.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo

/**
 * Stores one PatternInfo as JSON text.
 */
class PatternInfoConverter {
    @TypeConverter
    fun fromPatternInfo(patternInfo: PatternInfo?): String? = patternInfo?.let { gson.toJson(it) }

    @TypeConverter
    fun toPatternInfo(json: String?): PatternInfo? = json?.let { gson.fromJson(it, PatternInfo::class.java) }
}

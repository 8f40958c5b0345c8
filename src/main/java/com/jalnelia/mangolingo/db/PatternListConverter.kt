package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo

/**
 * Stores a list of PatternInfo as JSON text; a null column reads back as null.
 */
class PatternListConverter {
    @TypeConverter
    fun toString(list: List<PatternInfo>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun fromString(json: String?): List<PatternInfo>? = json?.let { gson.fromJson<List<PatternInfo>>(it, PatternListType().type) }
}

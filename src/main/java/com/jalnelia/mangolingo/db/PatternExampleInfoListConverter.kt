package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo

/**
 * Stores a list of PatternExampleInfo as JSON text; a null column reads back as null.
 */
class PatternExampleInfoListConverter {
    @TypeConverter
    fun toString(list: List<PatternExampleInfo>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun fromString(json: String?): List<PatternExampleInfo>? = json?.let { gson.fromJson<List<PatternExampleInfo>>(it, PatternExampleInfoListType().type) }
}

package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

/**
 * Stores a list of ProblemInfo as JSON text; a null column reads back as null.
 */
class ProblemListConverter {
    @TypeConverter
    fun toString(list: List<ProblemInfo>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun fromString(json: String?): List<ProblemInfo>? = json?.let { gson.fromJson<List<ProblemInfo>>(it, ProblemInfoListType().type) }
}

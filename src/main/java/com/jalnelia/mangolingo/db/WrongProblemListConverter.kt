package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.data.gson

/**
 * Stores the visited wrong problem ids as JSON text; a null column reads back as null.
 */
class WrongProblemListConverter {
    @TypeConverter
    fun toJsonString(list: List<Int>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun fromString(json: String?): List<Int>? = json?.let { gson.fromJson<List<Int>>(it, WrongProblemListTypeToken().type) }
}

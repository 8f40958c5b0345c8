package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.user_home_card.PracticeStatus

/**
 * Stores a list of PracticeStatus as JSON text; a null column reads back as null.
 */
class PracticeStatusListConverter {
    @TypeConverter
    fun toJsonString(list: List<PracticeStatus>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun fromString(json: String?): List<PracticeStatus>? = json?.let { gson.fromJson<List<PracticeStatus>>(it, PracticeStatusListType().type) }
}

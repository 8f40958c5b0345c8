/*
 * Room type converter that stores a LessonIdStatusList as the JSON array of its inner list and
 * wraps the parsed list again on read.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatusList

class LessonIdStatusListConverter {
    @TypeConverter
    fun fromString(string: String?): LessonIdStatusList? {
        if (string == null) {
            return null
        }
        // The anonymous TypeToken subclass keeps the generic List<LessonIdStatus> type, which a
        // class literal would erase, so Gson builds LessonIdStatus elements.
        val type = object : TypeToken<List<LessonIdStatus>>() {}.type
        val list: List<LessonIdStatus> = gson.fromJson(string, type)
        return LessonIdStatusList(list)
    }

    @TypeConverter
    fun toJsonString(statusList: LessonIdStatusList?): String? {
        // A null wrapper and a null inner list both store as a null column.
        return statusList?.list?.let { gson.toJson(it) }
    }
}

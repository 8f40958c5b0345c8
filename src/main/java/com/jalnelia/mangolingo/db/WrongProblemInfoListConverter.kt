/*
 * Room type converters that pair a WrongProblemInfoList with a JSON column. toJsonString writes
 * only the inner list as a JSON array, and fromString parses such an array and wraps it again, so
 * the stored text never holds the wrapper. Null maps to null both ways.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfo
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfoList
import com.jalnelia.mangolingo.data.gson

class WrongProblemInfoListConverter {
    @TypeConverter
    fun fromString(wrongProblemInfoListJson: String?): WrongProblemInfoList? {
        // The TypeToken keeps the WrongProblemInfo element type at runtime, so gson does not
        // produce generic maps.
        val type = object : TypeToken<List<WrongProblemInfo>>() {}.type
        return if (wrongProblemInfoListJson != null) WrongProblemInfoList(
            gson.fromJson(
                wrongProblemInfoListJson,
                type
            )
        )
        else null
    }

    @TypeConverter
    fun toJsonString(list: WrongProblemInfoList?): String? = list?.let { gson.toJson(it.list) }
}

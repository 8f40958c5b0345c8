/*
 * Lets Room store a list of SimpleWord as one JSON string column through the shared gson instance;
 * null maps to null in both directions.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.gson

class SimpleWordListConverter {
    // json 문자열 -> SimpleWord List
    @TypeConverter
    fun fromString(
        json: String?,
    ) =
        json?.let {
            // Captures the generic type so that Gson builds SimpleWord elements.
            val type = object : TypeToken<ArrayList<SimpleWord>>() {
            }.type
            gson.fromJson<ArrayList<SimpleWord>>(
                it,
                type,
            )
        }

    @TypeConverter
    fun toString(list: List<SimpleWord>?): String? = list?.let { gson.toJson(it) }
}

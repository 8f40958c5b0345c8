/*
 * Lets Room store a List<String> as one JSON text column through the shared gson instance, with
 * null mapping to null in both directions.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.gson

class StringListConverter {
    @TypeConverter
    fun fromString(
        json: String?,
    ) =
        when {
            // The TypeToken keeps the element type, so Gson knows the list holds strings.
            json != null ->
                gson.fromJson<List<String>>(
                    json,
                    object : TypeToken<List<String>>() {
                    }.type,
                )
            else -> null
        }

    @TypeConverter
    fun toJsonString(
        list: List<String>?,
    ): String? =
        when {
            list != null ->
                gson.toJson(list)
            else -> null
        }
}

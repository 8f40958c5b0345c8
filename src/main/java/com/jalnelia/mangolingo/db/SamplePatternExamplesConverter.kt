/*
 * Lets Room store a list of SamplePatternExample in one text column as JSON, with a single Gson
 * instance shared by both directions.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample

class SamplePatternExamplesConverter {
    companion object {
        private val gson = Gson()
    }

    @TypeConverter
    fun examplesToString(list: List<SamplePatternExample?>?): String? {
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromString(json: String?): List<SamplePatternExample?>? {
        // A NULL column gives null, and the JSON text null also gives null from Gson; otherwise
        // the list is an ArrayList.
        return json?.let {
            // anonymous subclass keeps the generic list type for Gson at runtime
            val type = object : TypeToken<ArrayList<SamplePatternExample>>() {}.type
            gson.fromJson<List<SamplePatternExample?>>(it, type)
        }
    }
}

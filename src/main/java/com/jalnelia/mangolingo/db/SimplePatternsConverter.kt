/*
 * Lets Room store a list of SimplePattern in one text column as JSON, with a single Gson instance
 * shared by both directions.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.theme.sub.SimplePattern

class SimplePatternsConverter {
    companion object {
        private val gson = Gson()
    }

    @TypeConverter
    fun simplePatternsToString(list: List<SimplePattern?>?): String? {
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromString(json: String?): List<SimplePattern?>? {
        // A NULL column gives null, and the JSON text null also gives null from Gson; otherwise
        // the list is an ArrayList.
        return json?.let {
            // anonymous subclass keeps the generic list type for Gson at runtime
            val type = object : TypeToken<ArrayList<SimplePattern>>() {}.type
            gson.fromJson<List<SimplePattern?>>(it, type)
        }
    }
}

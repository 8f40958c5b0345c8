/*
 * Room type converters that store a List<Word> as a JSON array string and read it back, with null
 * mapping to null both ways.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Nullable
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.gson

class WordListConverter{
    @TypeConverter
    @Nullable
    fun fromString(wordListJson: String?): List<Word>? {
        // The TypeToken keeps the Word element type, so gson builds Word objects through their
        // SerializedName keys.
        val type = object : TypeToken<ArrayList<Word>>() {}.type
        val wordList: List<Word>?
        if (wordListJson != null) {
            wordList = gson.fromJson(wordListJson, type)
        } else {
            wordList = null
        }
        return wordList
    }

    @TypeConverter
    fun toString(list: List<Word>?): String? = list?.let { gson.toJson(it) }
}

package com.jalnelia.mangolingo.db

import androidx.annotation.Nullable
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.gson

class WordListConverter{
    @TypeConverter
    @Nullable
    fun fromString(wordListJson: String?): WordList? {
        // The anonymous subclass keeps ArrayList<Word> at runtime so elements come back as Word. A
        // null column gives null.
        val type = object : TypeToken<ArrayList<Word>>() {}.type
        val wordList: WordList?
        if (wordListJson != null) {
            wordList = WordList(gson.fromJson(wordListJson, type))
        } else {
            wordList = null
        }
        return wordList
    }
}

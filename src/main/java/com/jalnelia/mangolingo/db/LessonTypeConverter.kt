/*
 * Room converter that stores a LessonType as its runtime class's simple name and reads it back by
 * matching that name in LessonType.allTypes.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class LessonTypeConverter {
    @TypeConverter
    fun fromString(name: String?): LessonType? {
        if (name == null) return null
        // Linear scan over allTypes; a stored name that matches no entry's class gives null.
        for (type in LessonType.allTypes) {
            if (type::class.java.simpleName == name) {
                return type
            }
        }
        return null
    }

    @TypeConverter
    fun toName(types: LessonType?): String? {
        return types?.let { it::class.java.simpleName }
    }
}

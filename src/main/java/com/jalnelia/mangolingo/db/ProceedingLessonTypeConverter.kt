/*
 * Room converter that writes a ProceedingLessonType as its lowerName, such as level_test.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter

class ProceedingLessonTypeConverter {
    @TypeConverter
    fun toDbString(type: ProceedingLessonType?): String? {
        return type?.lowerName
    }
}

/*
 * Room converter between ProblemCacheType and its snake_case column text. It reverses the enum's
 * toString in both directions.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter
import com.google.common.base.CaseFormat

class ProblemTypeConverter {
    @TypeConverter
    fun fromDbString(string: String?): ProblemCacheType? {
        // A null or unknown value yields null instead of throwing
        return try {
            // For example, lesson_retake becomes LessonRetake, which valueOf then maps to the
            // constant of that name.
            val str =
                CaseFormat.LOWER_UNDERSCORE.to(
                    CaseFormat.UPPER_CAMEL, string!!
                )
            ProblemCacheType.valueOf(str)
        } catch (t: Throwable) {
            null
        }
    }

    @TypeConverter
    fun toDbString(type: ProblemCacheType?): String? {
        return type?.toString()
    }
}

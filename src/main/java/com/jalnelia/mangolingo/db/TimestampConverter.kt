/*
 * Turns a stored string into a TimestampType by comparing it with each type's text, giving null
 * for null or unknown values.
 */
package com.jalnelia.mangolingo.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

@ProvidedTypeConverter
class TimestampConverter {
    @TypeConverter
    fun fromType(json: String?) =
        when(json) {
            TimestampType.START.type -> TimestampType.START
            TimestampType.FINISH.type -> TimestampType.FINISH
            else -> null
        }
}

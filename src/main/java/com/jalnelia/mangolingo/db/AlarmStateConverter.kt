/*
 * Maps a stored lowercase state string back to an AlarmState for Room, and returns null for null
 * or any unrecognized text.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter

class AlarmStateConverter {
    @TypeConverter
    fun toAlarmState(value: String?): AlarmState? {
        return when (value) {
            "unread" -> AlarmState.UNREAD
            "read" -> AlarmState.READ
            "disabled" -> AlarmState.DISABLED
            else -> null
        }
    }

}

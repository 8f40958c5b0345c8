/*
 * Converts between AlarmType and its string key for Room. Reading matches the exact key and
 * writing emits the constant's value, so all nine constants round-trip.
 */
package com.jalnelia.mangolingo.db

import androidx.room.TypeConverter

class AlarmTypeConverter {
    @TypeConverter
    fun toAlarmType(value: String?): AlarmType? {
        // Null, unknown keys, and keys that differ only in letter case all become null instead of
        // throwing.
        return when (value) {
            "visit_bookmark" -> AlarmType.TYPE_VISIT_BOOKMARK
            "reminder_app" -> AlarmType.TYPE_REMINDER_APP
            "visit_recent_patterns" -> AlarmType.TYPE_VISIT_RECENT_PATTERNS
            "visit_practice" -> AlarmType.TYPE_VISIT_PRACTICE
            "visit_review_note" -> AlarmType.TYPE_VISIT_REVIEW_NOTE
            "visit_card_pack" -> AlarmType.TYPE_VISIT_CARD_PACK
            "visit_remaining_lesson" -> AlarmType.TYPE_REMAINING_LESSON
            "conditional_push" -> AlarmType.TYPE_CONDITIONAL_PUSH
            "visit_checkup_test" -> AlarmType.TYPE_VISIT_CHECKUP_TEST
            else -> null
        }
    }

    @TypeConverter
    fun fromAlarmType(type: AlarmType?): String? {
        // A null type is stored as null; otherwise, for example, TYPE_REMAINING_LESSON becomes
        // "visit_remaining_lesson".
        return type?.value
    }
}

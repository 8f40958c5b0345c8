/*
 * Lists the notification kinds, and each constant carries the lowercase string key that
 * AlarmTypeConverter uses to store and parse the type.
 */
package com.jalnelia.mangolingo.db

enum class AlarmType(val value: String) {
    TYPE_VISIT_CHECKUP_TEST("visit_checkup_test"),
    
    TYPE_VISIT_BOOKMARK("visit_bookmark"),

    TYPE_VISIT_PRACTICE("visit_practice"),

    TYPE_REMAINING_LESSON("visit_remaining_lesson"),

    TYPE_VISIT_REVIEW_NOTE("visit_review_note"),

    TYPE_VISIT_RECENT_PATTERNS("visit_recent_patterns"),

    TYPE_REMINDER_APP("reminder_app"),

    TYPE_VISIT_CARD_PACK("visit_card_pack"),

    /**
     * 조건부 알림
     */
    TYPE_CONDITIONAL_PUSH("conditional_push"),
}

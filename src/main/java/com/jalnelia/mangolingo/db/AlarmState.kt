package com.jalnelia.mangolingo.db

/**
 * value is the lowercase text AlarmStateConverter parses, so changing it breaks reading stored
 * rows.
 */
enum class AlarmState(@JvmField val value: String) {
    UNREAD("unread"), // 알림 읽지않음(기본값)
    READ("read"), // 알림 읽음
    DISABLED("disabled") // 알림 삭제됨
}

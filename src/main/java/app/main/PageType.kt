/*
 * Enumerates page targets, each paired with a lowercase string in value, and maps such strings
 * back to their constants through fromValue.
 */
package app.main

/**
 * For every constant except DEFAULT, fromValue(c.value) returns c again. An example is
 * fromValue("saved_cards") giving SAVED_CARDS.
 */
enum class PageType(@JvmField val value: String) {
    TOPIC("topic"),
    PROFILE("profile"),
    SAVED_CARDS("saved_cards"),
    RECENT_PATTERNS("recent_patterns"),
    STUDY_NOTES("study_notes"),
    COACHS_COMMENT("coachs_comment"),
    SETTING("setting"),
    STUDY_REMINDER("study_reminder"),
    NOTIFICATION("notification"),
    PURCHASE_TRIAL("purchase_trial"),
    PURCHASE_ALL("purchase_all"),
    THEME("theme"),
    /**
     * No branch in fromValue compares against "default", but the fallback still returns this
     * constant for that string.
     */
    DEFAULT("default");

    companion object Lookup {
        // Values without a match fall back to DEFAULT
        fun fromValue(value: String?): PageType {
            return if (value == "topic") {
                TOPIC
            } else if (value == "profile") {
                PROFILE
            } else if (value == "saved_cards") {
                SAVED_CARDS
            } else if (value == "recent_patterns") {
                RECENT_PATTERNS
            } else if (value == "study_notes") {
                STUDY_NOTES
            } else if (value == "coachs_comment") {
                COACHS_COMMENT
            } else if (value == "setting") {
                SETTING
            } else if (value == "study_reminder") {
                STUDY_REMINDER
            } else if (value == "notification") {
                NOTIFICATION
            } else if (value == "purchase_trial") {
                PURCHASE_TRIAL
            } else if (value == "purchase_all") {
                PURCHASE_ALL
            } else if (value == "theme") {
                THEME
            } else {
                DEFAULT
            }
        }
    }
}

/*
 * Lists the keys for one-time guidelines and prompts. Each constant holds the string that
 * GuidelinePrefStore uses as its preference key.
 */
package app.guideline

enum class GuidelineKey(
    val key: String,
) {
    SHOW_LESSON_FOLLOW_UP_COMMENT_RETAKE(
        key =
            "show_lesson_follow_up_comment_retake",
    ),
    SET_STUDY_REMINDER_REMINDER(
        key =
            "guideline_set_study_reminder",
    ),
    AUTO_START_FOR_STUDY_REMINDER(
        key =
            "auto_start_for_study_reminder",
    ),
    AUTO_START_FOR_GENERAL_NOTIFICATION(
        key = "auto_start_for_general_notification",
    ),
    PUSH_CONDITION_A_ASKED(
        key = "push_condition_a_asked",
    ),
}

package app.guide

/**
 * One-time guide flags: whether a guide or prompt was already shown, and marking it shown.
 */
interface GuideLineFlags {
    fun isSelleNoAsked(): Boolean

    fun setSelleNoAsked()

    fun isAutoStartForStudyReminder(): Boolean

    fun setAutoStartForStudyReminder()

    fun isSetStudyReminderReminder(): Boolean

    fun setSetStudyReminderReminder()

    fun isLessonFollowUpCommentRetakeShown(): Boolean

    fun setLessonFollowUpCommentRetakeShown()
}

package app.guide

/**
 * The one-time guide flags (push condition A asked, study-reminder guides, lesson follow-up
 * comment); GuideLinePreferenceStore keeps them in GuidelineStore.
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

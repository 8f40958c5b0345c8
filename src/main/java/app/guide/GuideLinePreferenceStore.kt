/*
 * Keeps four one-time guide flags in the wrapped GuidelineStore and holds no state of its own:
 * each set method calls markShown, and its matching is method calls isShown on the same
 * GuidelineKey.
 */
package app.guide

import app.guideline.GuidelineKey
import app.guideline.GuidelineStore

/**
 * Key names need not match method names: the SelleNoAsked pair uses PUSH_CONDITION_A_ASKED, and
 * the lesson retake pair uses SHOW_LESSON_FOLLOW_UP_COMMENT_RETAKE.
 */
class GuideLinePreferenceStore(private val guideLinePref: GuidelineStore) : GuideLineFlags {
    /**
     * Must use the same key as setSelleNoAsked, or the flag never reads back true.
     */
    override fun isSelleNoAsked(): Boolean = guideLinePref.isShown(GuidelineKey.PUSH_CONDITION_A_ASKED)

    override fun setAutoStartForStudyReminder()
    {
        guideLinePref.markShown(GuidelineKey.AUTO_START_FOR_STUDY_REMINDER)
    }

    override fun setSelleNoAsked()
    {
        guideLinePref.markShown(GuidelineKey.PUSH_CONDITION_A_ASKED)
    }

    override fun isLessonFollowUpCommentRetakeShown(): Boolean = guideLinePref.isShown(GuidelineKey.SHOW_LESSON_FOLLOW_UP_COMMENT_RETAKE)

    override fun isSetStudyReminderReminder(): Boolean = guideLinePref.isShown(GuidelineKey.SET_STUDY_REMINDER_REMINDER)

    override fun isAutoStartForStudyReminder(): Boolean = guideLinePref.isShown(GuidelineKey.AUTO_START_FOR_STUDY_REMINDER)

    override fun setSetStudyReminderReminder()
    {
        guideLinePref.markShown(GuidelineKey.SET_STUDY_REMINDER_REMINDER)
    }

    override fun setLessonFollowUpCommentRetakeShown()
    {
        guideLinePref.markShown(GuidelineKey.SHOW_LESSON_FOLLOW_UP_COMMENT_RETAKE)
    }
}

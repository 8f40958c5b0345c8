/*
 * Keeps a stored counter per VocTipType and turns each new count into a VocAction. check maps the
 * type to its key, reads the saved count, writes it back one higher, and compares the new count
 * with the type's targetCount. Below the target it returns NOTHING, at the target POPUP, and past
 * it BUTTON.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context

import androidx.annotation.Keep

import core.app.common.prefs.BasePref
import core.app.common.prefs.VocAction
import core.app.common.prefs.VocTipType

@Keep
object VocPref : BasePref() {

    /**
     * The qualified class name, returned by getPrefName as this store's preference name.
     */
    private val prefName = VocPref::class.java.name

    private const val VOC_DONE_PLACEMENT_RESULT = "voc_done_placement_result"
    private const val VOC_COACHS_COMMENT_TWICE = "voc_coachs_comment_twice"
    private const val VOC_FIRST_DONE_LESSON_RESULT = "voc_first_done_lesson_result"
    private const val VOC_DONE_TOPIC_RESULT_TWICE = "voc_done_topic_result_twice"
    private const val VOC_DONE_REVIEW_NOTE_RESULT = "voc_done_review_note_result"
    private const val VOC_FIRST_DONE_WELBEVEL = "voc_first_done_welbevel"
    private const val VOC_DONE_TRAINING_GAME = "voc_done_training_game"
    private const val VOC_CHECK_SUBSCRIPTION = "voc_check_subscription"

    fun check(context: Context, voctype: VocTipType): VocAction {
        val tag = when (voctype) {
            VocTipType.DonePlacementResult -> VOC_DONE_PLACEMENT_RESULT
            VocTipType.CoachsCommentTwice -> VOC_COACHS_COMMENT_TWICE
            VocTipType.FirstDoneLessonResult -> VOC_FIRST_DONE_LESSON_RESULT
            VocTipType.DoneTopicResultTwice -> VOC_DONE_TOPIC_RESULT_TWICE
            VocTipType.DoneReviewNoteResult -> VOC_DONE_REVIEW_NOTE_RESULT
            VocTipType.FirstDoneWelbeVel -> VOC_FIRST_DONE_WELBEVEL
            VocTipType.DoneTrainingGame -> VOC_DONE_TRAINING_GAME
            // This type has no counter: it returns POPUP on every call and stores nothing.
            VocTipType.DoneTrainingGameTwice -> return VocAction.POPUP
            VocTipType.CheckSubscription -> VOC_CHECK_SUBSCRIPTION
        }
        // A missing key reads as 0, and the count keeps growing after the target is passed.
        val countDown = getInt(context, tag, 0)
        apply(context) {
            putInt(tag, countDown + 1)
        }
        return when {
            // With targetCount 2, a stored 0 becomes 1 and gives NOTHING. A stored 1 becomes 2 and
            // gives POPUP. A stored 2 or more gives BUTTON.
            countDown + 1 > voctype.targetCount -> VocAction.BUTTON
            countDown + 1 == voctype.targetCount -> VocAction.POPUP
            else -> VocAction.NOTHING
        }
    }

    override fun getPrefName(): String {
        return prefName
    }
}

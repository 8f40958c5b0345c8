/*
 * Keeps one counter per counted VocType in shared preferences and turns each new count into a
 * VocCheckResult. check maps the type to its own key, reads the stored count, writes it back one
 * higher, then compares the new count with the type's maxCount. removeAll clears through the
 * SharedPrefsHelper base class.
 */
package com.jalnelia.mangolingo.prefs.voc

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import voc.VocCheckResult
import voc.VocType

@Keep
class VocPref(private val context: Context) : SharedPrefsHelper() {
    override val prefName: String = "com.jalnelia.mangolingo.prefs.VocPref"

    fun check(vocType: VocType): VocCheckResult {
        // Each counted type has its own key, so counts never mix between types.
        val preferenceKey = when (vocType) {
            VocType.DONE_PLACEMENT_RESULT_VOC -> VOC_DONE_PLACEMENT_RESULT
            VocType.COACHS_COMMENT_INTRO_TWICE_VOC -> VOC_COACHS_COMMENT_TWICE
            VocType.FIRST_DONE_LESSON_RESULT_VOC -> VOC_FIRST_DONE_LESSON_RESULT
            VocType.DONE_TOPIC_RESULT_INTRO_TWICE_VOC -> VOC_DONE_TOPIC_RESULT_TWICE
            VocType.DONE_REVIEW_NOTE_RESULT_VOC -> VOC_DONE_REVIEW_NOTE_RESULT
            VocType.FIRST_DONE_WELBEVEL_VOC -> VOC_FIRST_DONE_WELBEVEL
            VocType.DONE_TRAINING_GAME_INTRO_VOC -> VOC_DONE_TRAINING_GAME
            VocType.CHECK_SUBSCRIPTION -> VOC_CHECK_SUBSCRIPTION
            // The remaining type is not counted and always shows the popup
            else -> {
                return VocCheckResult.POPUP
            }
        }
        // A key never written reads as 0, so the first call for a type stores 1.
        val storedCount = getInt(context, preferenceKey, 0)
        apply(context) { putInt(preferenceKey, storedCount + 1) }
        val newValue = storedCount + 1
        // Example with maxCount 3: calls one and two return NOTHING, call three returns POPUP
        // once, and every later call returns BUTTON as the counter keeps rising.
        return if (newValue == vocType.maxCount) VocCheckResult.POPUP
        else if (newValue > vocType.maxCount) VocCheckResult.BUTTON
        else VocCheckResult.NOTHING
    }

    /**
     * Passes the held context to the base class's removeAll, so callers need no context.
     */
    fun removeAll() {
        removeAll(context)
    }

    /**
     * Renaming a key would make its count start again from 0.
     */
    companion object {
        private const val VOC_CHECK_SUBSCRIPTION = "voc_check_subscription"
        private const val VOC_DONE_PLACEMENT_RESULT = "voc_done_placement_result"
        private const val VOC_COACHS_COMMENT_TWICE = "voc_coachs_comment_twice"
        private const val VOC_FIRST_DONE_LESSON_RESULT = "voc_first_done_lesson_result"
        private const val VOC_DONE_TOPIC_RESULT_TWICE = "voc_done_topic_result_twice"
        private const val VOC_DONE_REVIEW_NOTE_RESULT = "voc_done_review_note_result"
        private const val VOC_FIRST_DONE_WELBEVEL = "voc_first_done_welbevel"
        private const val VOC_DONE_TRAINING_GAME = "voc_done_training_game"
    }
}

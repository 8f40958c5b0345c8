/*
 * Implements FirstVisitStore as eight first-visit flags stored through SharedPrefsHelper. For each
 * screen, a getter reads a Boolean with false as the fallback, and a setter writes true under the
 * same companion key through apply(context). No setter writes false, so a flag stays true until
 * removeAll runs.
 */
package com.jalnelia.mangolingo.prefs.quarorio

import android.content.Context
import androidx.annotation.Keep
import app.firstvisit2.FirstVisitStore
import app.prefs.SharedPrefsHelper

@Keep
class QuaroRioPref(private val context: Context) : SharedPrefsHelper(), FirstVisitStore {
    /**
     * Each key serves exactly one getter/setter pair, and both members of a pair must name the
     * same key, or the getter would never see the true its setter wrote.
     */
    companion object {
        private const val FIRST_VISIT_STUDY_BOARD = "first_visit_study_board"
        private const val FIRST_VISIT_WARMUP = "first_visit_warmup"
        private const val FIRST_VISIT_CLIP = "first_visit_clip"
        private const val FIRST_VISIT_CARD = "first_visit_card"
        private const val FIRST_VISIT_SAMPLE_SENTENCES = "first_visit_sample_sentences"
        private const val FIRST_VISIT_SPEAKING = "first_visit_speaking"
        private const val FIRST_VISIT_SPELLING = "first_visit_spelling"
        private const val FIRST_VISIT_UNSCRAMBLE = "first_visit_unscramble"
    }

    /**
     * Reads FIRST_VISIT_STUDY_BOARD and returns false until setFirstVisitWelbeVel has run.
     */
    override fun getFirstVisitWelbeVel(): Boolean {
        return getBoolean(context, FIRST_VISIT_STUDY_BOARD, false)
    }

    /**
     * Writes only true, so calling it again leaves the stored value unchanged.
     */
    override fun setFirstVisitWelbeVel() {
        apply(context) {
            putBoolean(FIRST_VISIT_STUDY_BOARD, true)
        }
    }

    override fun getFirstVisitWarmUp(): Boolean {
        return getBoolean(context, FIRST_VISIT_WARMUP, false)
    }

    override fun setFirstVisitWarmUp() {
        apply(context) {
            putBoolean(FIRST_VISIT_WARMUP, true)
        }
    }

    override fun getFirstVisitClip(): Boolean {
        return getBoolean(context, FIRST_VISIT_CLIP, false)
    }

    override fun setFirstVisitClip() {
        apply(context) {
            putBoolean(FIRST_VISIT_CLIP, true)
        }
    }

    override fun getFirstVisitCard(): Boolean {
        return getBoolean(context, FIRST_VISIT_CARD, false)
    }

    override fun setFirstVisitCard() {
        apply(context) {
            putBoolean(FIRST_VISIT_CARD, true)
        }
    }

    override fun getFirstVisitSampleSentences(): Boolean {
        return getBoolean(context, FIRST_VISIT_SAMPLE_SENTENCES, false)
    }

    override fun setFirstVisitSampleSentences() {
        apply(context) {
            putBoolean(FIRST_VISIT_SAMPLE_SENTENCES, true)
        }
    }

    override fun getFirstVisitSpeaking(): Boolean {
        return getBoolean(context, FIRST_VISIT_SPEAKING, false)
    }

    override fun setFirstVisitSpeaking() {
        apply(context) {
            putBoolean(FIRST_VISIT_SPEAKING, true)
        }
    }

    override fun getFirstVisitSpelling(): Boolean {
        return getBoolean(context, FIRST_VISIT_SPELLING, false)
    }

    override fun setFirstVisitSpelling() {
        apply(context) {
            putBoolean(FIRST_VISIT_SPELLING, true)
        }
    }

    override fun getFirstVisitUnScramble(): Boolean {
        return getBoolean(context, FIRST_VISIT_UNSCRAMBLE, false)
    }

    override fun setFirstVisitUnScramble() {
        apply(context) {
            putBoolean(FIRST_VISIT_UNSCRAMBLE, true)
        }
    }

    /**
     * Delegates to the helper's removeAll with this class's context; the two methods share a name
     * but differ by that parameter.
     */
    override fun removeAll() {
        removeAll(context)
    }

    /**
     * A plain class name, unlike the package-qualified prefName in LessonStatusPref, so the two
     * classes pass different names to SharedPrefsHelper.
     */
    override val prefName: String = "QuaroRioPref"
}

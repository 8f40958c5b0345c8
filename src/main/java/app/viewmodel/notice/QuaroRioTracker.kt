/*
 * Marks the tip popup of one type as seen by calling that type's own setter on the shared
 * FirstVisitFlags store; nothing is read back here.
 */
package app.viewmodel.notice

import app.firstvisit.FirstVisitFlags
import app.quarorio.QuaroRioType

/** Records that the tip popup of a [QuaroRioType] was seen, so it is not shown again. */
class QuaroRioTracker(@JvmField val store: FirstVisitFlags) {
    fun setVisited(type: QuaroRioType) {
        when (type) {
            QuaroRioType.TYPE_CARD -> store.setFirstVisitCard()
            QuaroRioType.TYPE_UNSCRAMBLE -> store.setFirstVisitUnScramble()
            QuaroRioType.TYPE_SPEAKING -> store.setFirstVisitSpeaking()
            QuaroRioType.TYPE_CLIP -> store.setFirstVisitClip()
            QuaroRioType.TYPE_SPELLING -> store.setFirstVisitSpelling()
            QuaroRioType.TYPE_SAMPLE_SENTENCES -> store.setFirstVisitSampleSentences()
            QuaroRioType.TYPE_WARMUP -> store.setFirstVisitWarmUp()
            // TYPE_STUDY_BOARD is recorded through setFirstVisitWelbeVel, so a new popup type
            // needs its own branch and setter here.
            QuaroRioType.TYPE_STUDY_BOARD -> store.setFirstVisitWelbeVel()
        }
    }
}

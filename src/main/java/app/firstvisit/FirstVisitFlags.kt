/*
 * Declares eight boolean first-visit reads, eight matching no-argument setters and clearAll for a
 * reset, so callers can depend on this contract rather than on a concrete store.
 */
package app.firstvisit

interface FirstVisitFlags {
    fun getFirstVisitCard(): Boolean

    fun getFirstVisitWarmUp(): Boolean

    fun getFirstVisitSpelling(): Boolean

    fun getFirstVisitSpeaking(): Boolean

    fun getFirstVisitUnScramble(): Boolean

    fun getFirstVisitClip(): Boolean

    fun getFirstVisitWelbeVel(): Boolean

    fun getFirstVisitSampleSentences(): Boolean

    fun setFirstVisitUnScramble()

    fun setFirstVisitSpeaking()

    fun setFirstVisitSpelling()

    fun setFirstVisitWarmUp()

    fun setFirstVisitCard()

    fun setFirstVisitWelbeVel()

    fun setFirstVisitSampleSentences()

    fun setFirstVisitClip()

    fun clearAll()
}

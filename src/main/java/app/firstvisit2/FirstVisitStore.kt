/*
 * Declares a setter and getter for a first-visit flag on each of eight lesson screens, plus
 * removeAll. The setters take no value, so through this interface a single flag can only be
 * marked, never unset.
 */
package app.firstvisit2

interface FirstVisitStore {
    fun setFirstVisitWelbeVel()
    fun getFirstVisitWelbeVel(): Boolean
    fun setFirstVisitWarmUp()
    fun getFirstVisitWarmUp(): Boolean
    fun setFirstVisitClip()
    fun getFirstVisitClip(): Boolean
    fun setFirstVisitSampleSentences()
    fun getFirstVisitSampleSentences(): Boolean
    fun setFirstVisitSpeaking()
    fun getFirstVisitSpeaking(): Boolean
    fun setFirstVisitSpelling()
    fun getFirstVisitSpelling(): Boolean
    fun setFirstVisitUnScramble()
    fun getFirstVisitUnScramble(): Boolean
    fun setFirstVisitCard()
    fun getFirstVisitCard(): Boolean
    fun removeAll()
}

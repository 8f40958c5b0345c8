/*
 * Implements FirstVisitFlags by forwarding every getter and setter to the same-named method of the
 * injected FirstVisitStore, and clearAll to the store's removeAll. It keeps no state of its own,
 * so each read reflects whatever the store holds at the moment of the call.
 */
package app.firstvisit

import app.firstvisit2.FirstVisitStore

class FirstVisitDelegate(private val store: FirstVisitStore) : FirstVisitFlags {
    override fun getFirstVisitCard(): Boolean = store.getFirstVisitCard()

    override fun getFirstVisitWarmUp(): Boolean = store.getFirstVisitWarmUp()

    override fun getFirstVisitSpelling(): Boolean = store.getFirstVisitSpelling()

    override fun getFirstVisitSpeaking(): Boolean = store.getFirstVisitSpeaking()

    override fun getFirstVisitUnScramble(): Boolean = store.getFirstVisitUnScramble()

    override fun getFirstVisitClip(): Boolean = store.getFirstVisitClip()

    override fun getFirstVisitWelbeVel(): Boolean = store.getFirstVisitWelbeVel()

    override fun getFirstVisitSampleSentences(): Boolean = store.getFirstVisitSampleSentences()

    /**
     * Setters return whatever the store's setter returns. They take no value, so a flag can only
     * be marked here, never set to a chosen value.
     */
    override fun setFirstVisitUnScramble() = store.setFirstVisitUnScramble()

    override fun setFirstVisitSpeaking() = store.setFirstVisitSpeaking()

    override fun setFirstVisitSpelling() = store.setFirstVisitSpelling()

    override fun setFirstVisitWarmUp() = store.setFirstVisitWarmUp()

    override fun setFirstVisitCard() = store.setFirstVisitCard()

    override fun setFirstVisitWelbeVel() = store.setFirstVisitWelbeVel()

    override fun setFirstVisitSampleSentences() = store.setFirstVisitSampleSentences()

    override fun setFirstVisitClip() = store.setFirstVisitClip()

    /**
     * The only member whose store method has a different name: it maps to removeAll.
     */
    override fun clearAll() = store.removeAll()
}

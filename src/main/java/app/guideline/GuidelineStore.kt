/*
 * Records and queries shown guidelines, and also allows raw boolean reads.
 */
package app.guideline

import app.prefs.BooleanPrefSource

interface GuidelineStore : BooleanPrefSource {
    fun markShown(key: GuidelineKey)
    fun isShown(key: GuidelineKey): Boolean
}

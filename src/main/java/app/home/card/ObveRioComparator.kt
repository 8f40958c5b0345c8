/*
 * Orders ObveRioInfo items by the ordinal of their type, ascending; an element of any other class
 * throws ClassCastException.
 */
package app.home.card

import kotlin.comparisons.compareValues
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo

class ObveRioComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as ObveRioInfo).type.ordinal, (b as ObveRioInfo).type.ordinal)
}

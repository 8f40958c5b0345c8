/*
 * Orders StarFilter values by ascending starValue and throws on a null argument.
 */
package app.ui.theme

import app.filter.StarFilter

class ItemTypeComparator<T> : Comparator<StarFilter> {
    override fun compare(left: StarFilter?, right: StarFilter?): Int {
        return compareValues(left!!.starValue, right!!.starValue)
    }
}

/*
 * Pairs the given index with whether the row's first text child differs from both excluded
 * strings.
 */
package app.injection

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ChildNotMatchingMapper(val excludeFirst: String, val excludeSecond: String) :
    Function2<Int, View, Pair<Int, Boolean>> {
    override fun invoke(index: Int, v: View): Pair<Int, Boolean> {
        // Throws ClassCastException unless v is a LinearLayout whose first child is a TextView.
        val childAt = (v as LinearLayout).getChildAt(0) as TextView
        return Pair(
            index,
            childAt.text.toString() != excludeFirst && childAt.text.toString() != excludeSecond
        )
    }
}

package wordclick

import android.view.View

/** The taps of a scramble screen: a word of the word box, and a slot of the answer. */
interface WordClickListener {
    fun onWordClick(view: View)
    fun onWordSegmentClick(view: View)
}

/*
 * Makes a word's range clickable without changing its look. updateDrawState is final and empty, so
 * there is no underline or link color, and onClick does nothing unless a subclass overrides it.
 */
package app.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class WordClickSpan(val word: String, val wordStart: Int, val wordEnd: Int) : ClickableSpan() {
    override fun onClick(widget: View) {}

    final override fun updateDrawState(ds: TextPaint) {}
}

package util

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.util.debounce
import kotlinx.coroutines.CoroutineScope

/** Shrinks the text to fit its view, at most [maxSp] sp (auto-size from 12 sp in 1 sp steps). */
fun TextView.fitText(maxSp: Int) = TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
    this, minOf(12, maxSp), maxSp, 1, TypedValue.COMPLEX_UNIT_SP
)

/** A click listener that runs [action] once and drops further clicks for 500 ms ([debounce]). */
fun clickWithDebounce(scope: CoroutineScope, action: (View) -> Unit): View.OnClickListener {
    val debounced = debounce<View>(scope) { it?.let(action) }
    return View.OnClickListener { debounced(it) }
}

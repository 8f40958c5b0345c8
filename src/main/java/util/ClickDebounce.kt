package util

import android.view.View
import app.util.debounce
import kotlinx.coroutines.CoroutineScope

/** A click listener that drops repeated taps (app.util.debounce) and hands the tapped view to action. */
fun clickDebounce(scope: CoroutineScope, action: (View) -> Unit): (View?) -> Unit = debounce(scope) { view: View? -> view?.let(action) }

package util

import android.view.View
import app.util.debounce
import kotlinx.coroutines.CoroutineScope

/** A click handler that runs [action] at once and drops further clicks for 500 ms ([debounce]). */
fun clickActionInterval(scope: CoroutineScope, action: (View?) -> Unit): (View?) -> Unit = debounce(scope, action)

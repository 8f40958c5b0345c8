package app.util

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A click listener that runs [block] in [scope] with the clicked view. */
fun launchOnClick(scope: CoroutineScope, block: suspend CoroutineScope.(View) -> Unit) =
    View.OnClickListener { view -> scope.launch { block(view) } }

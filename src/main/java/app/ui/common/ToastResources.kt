/*
 * Shows a string-resource toast from a fragment; skipped while context is null.
 */
package app.ui.common

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.showToastResource as showToastIn

fun Fragment.showToastResource(@StringRes id: Int) {
    context?.let { showToastIn(it, id) }
}

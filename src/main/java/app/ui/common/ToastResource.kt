package app.ui.common

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** A short toast of a string resource, shown from a fragment. */
fun Fragment.showToastResource(@StringRes id: Int) = showToast(id)

fun showToastResource(fragment: Fragment, @StringRes id: Int) = fragment.showToastResource(id)

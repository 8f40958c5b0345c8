package app.injection

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.common.showToastResource

/** showToastResource in the form the speech continuations call it, the fragment first. */
fun showToastResource(fragment: Fragment, @StringRes id: Int) = fragment.showToastResource(id)

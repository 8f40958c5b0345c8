package app.ui.common

import androidx.fragment.app.Fragment

/** Fragment.showToast called with the fragment as its first argument. */
fun showToast(fragment: Fragment, text: CharSequence) = fragment.showToast(text)

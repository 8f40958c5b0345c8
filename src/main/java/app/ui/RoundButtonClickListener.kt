/*
 * When enabled and the fragment is not injected, adds a bottom sheet to the child fragment
 * manager. Otherwise, including whenever enabled is false, it calls onNext instead.
 */
package app.ui

import android.view.View
import app.listener.HiltBottomSheetFragment

class RoundButtonClickListener(private val enabled: Boolean, private val fragment: CardWelbeVelFragment, private val onNext: () -> Unit) : (View) -> Unit {
    override fun invoke(it: View) {
        val fragment = fragment
        if (enabled && !fragment.injected) {
            val childFragmentManager = fragment.childFragmentManager
            childFragmentManager.beginTransaction().apply {
                add(HiltBottomSheetFragment::class.java, null, null)
                commit()
            }
        } else onNext()
    }
}

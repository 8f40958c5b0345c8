/*
 * Reports a board item's height, including its bottom margin, to the parent fragment once, then
 * drops the fragment's global layout listener.
 */
package app.pelrafen

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private class ItemHeightReporter(private val view: View, private val fragment: WelbeVelListFragment) {
    fun report() {
        // The margin counts only for MarginLayoutParams, e.g. height 200 plus bottomMargin 16
        // reports 216; other params add 0.
        val marginBottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val height = view.height + marginBottom
        // With no parent fragment nothing is sent, but the listener is still removed below.
        fragment.parentFragment?.setFragmentResult(
            "lesson_study_board_item_height",
            bundleOf("lesson_study_board_item_height" to height)
        )

        // Removing the listener and clearing the field stops later layout passes from reporting
        // again.
        fragment.binding.rootView.viewTreeObserver.removeOnGlobalLayoutListener(fragment.layoutListener)
        fragment.layoutListener = null
    }
}

/** ItemLayoutListener's step on each layout pass: reports the item's height once. */
class ItemLayoutCoroutine(
    private val view: View,
    private val fragment: WelbeVelListFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ItemHeightReporter(view, fragment).report()
}

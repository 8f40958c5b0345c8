package app.pelrafen

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment

private class ItemHeightReporter(private val view: View, private val fragment: WelbeVelListFragment) {
    fun report() {
        // Views without margin params count no margin. A 120 px view with a 16 px margin reports
        // 136.
        val marginBottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val height = view.height + marginBottom
        fragment.parentFragment?.setFragmentResult(
            "lesson_study_board_item_height",
            bundleOf("lesson_study_board_item_height" to height)
        )

        // Removing the listener means one report per registration.
        fragment.binding.rootView.viewTreeObserver.removeOnGlobalLayoutListener(fragment.layoutListener)
        fragment.layoutListener = null
    }
}

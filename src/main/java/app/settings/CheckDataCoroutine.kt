/*
 * Shows the retake-placement-test row only while attempts remain, and wires it to a confirm dialog
 * whose OK button adds RetakeLevelTestContainerFragment as a child fragment. Every click handler
 * is wrapped in debounce tied to the fragment's lifecycleScope.
 */
package app.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.DialogOkCancelBinding
import app.leveltest.RetakeLevelTestContainerFragment
import app.util.debounce
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment

fun checkDataCoroutine(fragment: SettingFragment) {
    val userLevel = fragment.userLevel
    // Without a level or a cached flag nothing changes: the row keeps its current visibility and
    // listener.
    if (userLevel == null) return
    val weightedFlag = fragment.cachedFlag ?: return

    // For example, a remaining count of 0 hides the row, while 1 or more shows it.
    val canTakePlacementTest = userLevel.remainingInitTestCount(weightedFlag) > 0

    fragment.binding.retakeLevelTest.isVisible = canTakePlacementTest

    // The listener is set even when the row is hidden.
    fragment.binding.retakeLevelTest.setOnClickListener(debounce<View>(fragment.lifecycleScope) {
        // This binding is inflated before the context check, so with no context it is built and
        // dropped.
        val dialogBinding =
            DialogOkCancelBinding.inflate(LayoutInflater.from(fragment.context))

        fragment.context?.let { context ->
            AlertDialog.Builder(context).setView(dialogBinding.root).create().apply {
                // A transparent window background lets the inflated layout's own background show.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogBinding.titleText.text = fragment.getString(R.string.placement_test)
                dialogBinding.contentText.text =
                    fragment.getString(R.string.confirm_take_placement_test_message)
                dialogBinding.okButton.setText(R.string.start)
                dialogBinding.okButton.setOnClickListener(
                    debounce<View>(fragment.lifecycleScope) {
                        // dismisses the enclosing dialog, not the clicked view
                        dismiss()
                        // The child is added with no container view id, under the tag
                        // "retake_level_test".
                        fragment.childFragmentManager.beginTransaction()
                            .add(RetakeLevelTestContainerFragment::class.java, null, "retake_level_test")
                            .commit()
                    }
                )
                dialogBinding.cancelButton.setText(R.string.cancel)
                dialogBinding.cancelButton.setOnClickListener(
                    debounce<View>(fragment.lifecycleScope) {
                        dismiss()
                    }
                )
                show()
            }
        }
    })
}

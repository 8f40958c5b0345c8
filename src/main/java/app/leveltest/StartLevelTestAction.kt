/*
 * Posts start_level_test with skip=false three fragment levels up, where the retake container
 * advances a page; nothing is sent if an ancestor is missing.
 */
package app.leveltest

import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestGuideFragment

class StartLevelTestAction(private val fragment: LevelTestGuideFragment) {
    fun execute() {
        fragment.parentFragment?.parentFragment?.parentFragmentManager?.setFragmentResult(
            "start_level_test",
            bundleOf("skip" to false)
        )
    }
}

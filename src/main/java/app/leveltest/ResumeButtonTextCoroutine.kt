package app.leveltest

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.RetakeLevelTestFragment

/**
 * Offers to resume instead of start when an interrupted attempt exists.
 */
suspend fun RetakeLevelTestFragment.resumeButtonText(hasInterruptedProgress: Boolean) {
    binding.btnStart.setText(if (hasInterruptedProgress) R.string.resume_the_test else R.string.start_the_test)
}

/*
 * Sets the guide screen's retake-chance label from the remaining count: empty at 0, the singular
 * string at 1, and the formatted plural string for any other value.
 */
package app.leveltest

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestGuideFragment

class ChanceCountTextUpdater(
    private val fragment: LevelTestGuideFragment,
    private val chanceCount: Int,
) {
    fun update() {
        fragment.binding.retakeRemainChance.text = when (chanceCount) {
            0 -> ""
            1 -> fragment.getString(R.string.retake_level_test_chance_count_one)
            else -> fragment.getString(R.string.retake_level_test_chance_count_other, chanceCount)
        }
    }
}

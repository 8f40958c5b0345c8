package app.leveltest

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.RetakeLevelTestFragment

suspend fun RetakeLevelTestFragment.chanceCountText(chanceCount: Int?) {
    // A null count throws here. Zero clears the text, and any count other than zero or one uses
    // the formatted string.
    val text = when (chanceCount!!) {
        0 -> ""
        1 -> getString(R.string.retake_level_test_chance_count_one)
        else -> getString(R.string.retake_level_test_chance_count_other, chanceCount)
    }
    binding.txtChanceCount.text = text
}

/*
 * Sets the retake screen's remaining-chance label from a count, through a suspend extension and a
 * coroutine-body class that stores the fragment and count and forwards them to it.
 */
package app.leveltest

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.RetakeLevelTestFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun RetakeLevelTestFragment.chanceCountText(chanceCount: Int?) {
    // A null count throws here; for example, 0 clears the label, 1 uses the singular string, and 3
    // is formatted into the plural string.
    val text = when (chanceCount!!) {
        0 -> ""
        1 -> getString(R.string.retake_level_test_chance_count_one)
        else -> getString(R.string.retake_level_test_chance_count_other, chanceCount)
    }
    binding.retakeRemainChance.text = text
}

/** The form the Java dispatchers launch (app/injection/LiveDataObserver case 14); the trailing continuation is not used. */
class ChanceCountTextCoroutine(
    private val fragment: RetakeLevelTestFragment,
    private val chanceCount: Int?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.chanceCountText(chanceCount)
}

package lesson.leveltest.survey

import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveySLLevelFragment
import kotlinx.coroutines.CoroutineScope

internal class SurveySLBackCoroutine(
    private val fragment: SurveySLLevelFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when the fragment is detached, since activity is then null.
        fragment.activity?.onBackPressed()
    }
}

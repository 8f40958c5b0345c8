package lesson.leveltest.survey

import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveySLLevelFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SurveySLBackCoroutine(
    private val fragment: SurveySLLevelFragment
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java dispatchers build (the trailing continuation is not used). */
    constructor(fragment: SurveySLLevelFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when the fragment is detached, since activity is then null.
        fragment.activity?.onBackPressed()
    }
}

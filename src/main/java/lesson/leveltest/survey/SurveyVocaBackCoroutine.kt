/*
 * Back handler for the vocabulary survey step: forwards to the host activity's back press, or does
 * nothing when detached.
 */
package lesson.leveltest.survey

import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyVocaLevelFragment
import kotlinx.coroutines.CoroutineScope

internal class SurveyVocaBackCoroutine(
    private val fragment: SurveyVocaLevelFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activity?.onBackPressed()
    }
}

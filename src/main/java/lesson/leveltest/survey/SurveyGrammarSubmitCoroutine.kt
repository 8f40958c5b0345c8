/*
 * Submit handler for the grammar survey step. It counts the answer views whose checked state
 * matches each choice's expected flag and logs that count as the result of a submit event. It then
 * advances the survey page.
 */
package lesson.leveltest.survey

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyGrammarLevelFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SurveyGrammarSubmitCoroutine(
    private val fragment: SurveyGrammarLevelFragment,
    private val choices: Array<Pair<String, Boolean>>
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java dispatchers build (the trailing continuation is not used). */
    constructor(fragment: SurveyGrammarLevelFragment, choices: Array<Pair<String, Boolean>>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment, choices)

    override suspend fun invoke(scope: CoroutineScope) {
        // Logging failures are ignored so the survey can still advance.
        runCatching {
            // Each child is judged against the choice at the same index. For example, expected
            // flags (true, false, true) and checks (true, true, true) give 2. More children than
            // choices makes the lookup throw, so the event is not logged.
            val resultCount = fragment.binding.surveyContainer.children.filterIndexed(
                SurveyGrammarCheckedPredicate(choices)
            ).count()

            Analytics.instance.logSuffixedEvent(
                "submit",
                "placement_onboard_g",
                bundleOf(Pair("result", resultCount)),
            )

        }
        fragment.viewModel.advancePage()
    }
}

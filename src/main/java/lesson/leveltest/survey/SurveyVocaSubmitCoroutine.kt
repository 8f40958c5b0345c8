/*
 * Submit handler for the vocabulary survey step. It advances the page first, then logs how many
 * answer views are checked in a submit event.
 */
package lesson.leveltest.survey

import android.widget.CheckedTextView
import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyVocaLevelFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SurveyVocaSubmitCoroutine(
    private val fragment: SurveyVocaLevelFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the grammar and single-choice handlers, this advances before the views are read,
        // so the count reflects their state after advancePage returns.
        fragment.viewModel.advancePage()
        // Logs how many answers are checked; logging failures are ignored.
        runCatching {
            // For example, three checked children out of five log 3.
            val resultCount =
                fragment.binding.surveyContainer.children.count { (it as CheckedTextView).isChecked }

            Analytics.instance.logSuffixedEvent(
                "submit",
                "placement_onboard_v",
                bundleOf(Pair("result", resultCount)),
            )
        }
    }
}

/*
 * Submit handler for the single-choice survey step. It logs the position of the first checked
 * answer view in a submit event, then advances the page even when logging fails.
 */
package lesson.leveltest.survey

import android.widget.CheckedTextView
import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveySLLevelFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SurveySLSubmitCoroutine(
    private val fragment: SurveySLLevelFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Logs the index of the checked answer, or -1 when none is checked.
        runCatching {
            // Checks of (unchecked, checked, checked) give 1. A child that is not a
            // CheckedTextView throws inside runCatching, so the event is not logged.
            val resultIndex =
                fragment.binding.surveyContainer.children.indexOfFirst { (it as CheckedTextView).isChecked }

            Analytics.instance.logSuffixedEvent(
                "submit",
                "placement_onboard_sl",
                bundleOf(Pair("result", resultIndex)),
            )
        }
        fragment.viewModel.advancePage()
    }
}

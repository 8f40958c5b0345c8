package app.inject

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import analytics2.Analytics
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.binding.ListItemBinding
import app.binding.SurveyMotivationBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyMotivationFragment
import kotlinx.coroutines.delay

class PurposeSelectAction(
    private val binding: SurveyMotivationBinding,
    private val fragment: SurveyMotivationFragment,
    private val purpose: GarvaVik
) : suspend (CoroutineScope) -> Unit {
    /** The dispatchers' form (ClickHandler), launched as the fragment's purposeJob. */
    constructor(binding: SurveyMotivationBinding, fragment: SurveyMotivationFragment, purpose: GarvaVik, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(binding, fragment, purpose)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    /**
     * Marks the chosen purpose's row disabled with dark text, re-enables every other row, records
     * the choice, then clears purposeJob after a 300 ms pause.
     */
    suspend fun invokeSuspend() {
        for (child in binding.purposeContainer.children) {
            // Only ConstraintLayout children are treated as rows; any other child is skipped.
            if (child is ConstraintLayout) {
                val item = ListItemBinding.bind(child)
                // Rows are matched by their displayed title, so rows sharing that title are all
                // marked.
                if (item.title.text == purpose.title) {
                    item.root.isEnabled = false
                    item.title.setTextColor(fragment.resources.getColor(R.color.dark_00, null))
                } else {
                    item.root.isEnabled = true
                    item.title.setTextColor(fragment.titleColor)
                }
            }
        }
        fragment.viewModel.selectPurpose(purpose)
        Analytics.instance.logSuffixedEvent("submit", "onboard_motive", bundleOf("result" to purpose.code))
        // If the coroutine is cancelled during this delay, purposeJob is left set.
        delay(300)
        fragment.purposeJob = null
    }
}

/*
 * Drives the lesson toolbar from the stage's ordinal: ordinals 1 and 4 reset the progress bar, and
 * 2 and 4 show it and launch DraleDorProgressStarter in the activity's lifecycle scope. Any other
 * ordinal, once subtopic info is loaded, records completion and swaps the bar for the topic title.
 */
package app.observers

import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import graphics.toColorFilter
import com.jalnelia.mangolingo.activities.DraleDorActivity
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import app.topic.problem.ProblemStage
import kotlinx.coroutines.launch

/**
 * Updates the toolbar for [stage]: title, progress bar and navigation icon tint.
 * Other stages mark the topic as done and log it.
 */
suspend fun ToolbarUpdateCoroutine(stage: ProblemStage, activity: DraleDorActivity) {
    // Matching on ordinal ties each branch to the declaration order of ProblemStage, so reordering
    // its entries changes which branch runs.
    when (stage.ordinal) {
        1 -> {
            val binding = activity.binding.toolbar
            val size = activity.viewModel.topicItems.value?.size ?: 0
            binding.head.isVisible = false
            binding.progressBar.isVisible = false
            // Each topic item is worth 100 units, e.g. 3 items give a max of 300; a null or empty
            // list gives 0.
            binding.progressBar.max = size * 100
            binding.progressBar.progress = 0
            // Ordinal 1 tints the navigation icon black, while ordinals 2 and 4 use the activity's
            // accent color.
            binding.toolbar.navigationIcon?.setColorFilter(Color.BLACK.toColorFilter())
        }
        2 -> {
            val binding = activity.binding.toolbar
            binding.head.isVisible = false
            binding.progressBar.isVisible = true
            // Unlike ordinal 4, this branch leaves the bar's max and progress at their current
            // values.
            activity.lifecycleScope.launch(block = DraleDorProgressStarter(activity))
            binding.toolbar.navigationIcon?.setColorFilter(activity.accentColor.toColorFilter())
        }
        4 -> {
            val binding = activity.binding.toolbar
            val size = activity.viewModel.topicItems.value?.size ?: 0
            binding.head.isVisible = false
            binding.progressBar.isVisible = true
            binding.progressBar.max = size * 100
            binding.progressBar.progress = 0
            activity.lifecycleScope.launch(block = DraleDorProgressStarter(activity))
            binding.toolbar.navigationIcon?.setColorFilter(activity.accentColor.toColorFilter())
        }
        else -> {
            val item = activity.viewModel.subTopicInfo.value
            // With no subtopic info loaded, this stage changes nothing: the topic is not marked
            // done and nothing is logged.
            if (item != null) {
                val obveRioInfo = activity.intent.getParcelableExtra<ObveRioInfo>("home_card_pack_info")
                val type = obveRioInfo?.type
                val bundle = bundleOf(
                    "topic" to item.topicName,
                    "sub_topic" to item.subTopicName,
                )
                activity.topicDone = true
                activity.configViewModel.configRepository.checkFirstTopicDone()
                if (type != null) {
                    Analytics.logSuffixedEvent("done", "topic", bundle)
                } else {
                    Analytics.logSuffixedEvent("done", "topic", bundle)
                }
                val binding = activity.binding.toolbar
                // The topic title takes the place of the progress bar, which is hidden.
                binding.head.isVisible = true
                binding.head.text = item.topicName
                binding.progressBar.isVisible = false
            }
        }
    }
}

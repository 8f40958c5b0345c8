/*
 * Fills the training result screen with a random image and message, the elapsed time, three
 * observed view model results and the longest answer streak. Score, answer count and the record
 * check are fetched one after another in the view model's context, then observed for the view
 * lifecycle.
 */
package app.fragment

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.observers.LiveDataObserver2
import kotlinx.coroutines.launch
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.util.truncateToDay
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

fun TrainingGameResultFragment.bindTrainingResult() {
    binding.actionButton.setOnClickListener { lifecycleScope.launch { loadLessonRound() } }

    // An empty image list gives resource 0, and an empty message list gives blank text.
    binding.resultImage.setImageResource(TrainingGameResultFragment.TOPIC_IMAGES.randomOrNull() ?: 0)
    binding.messageText.text = resources.getStringArray(R.array.practice_message_text_list).randomOrNull() ?: ""
    val elapsedTime = arguments?.getLong("elapsed_time")?.toInt() ?: 0
    // Midnight today plus the elapsed milliseconds, so the calendar fields read as a duration.
    val time = Calendar.getInstance().apply {
        truncateToDay()
        add(Calendar.MILLISECOND, elapsedTime)
    }
    // Example: 75000 ms gives 0:01:15 and shows "+1:15", while 3725000 ms reaches hour 1 and shows
    // "+1:02:05".
    binding.elapsedTimeText.text = when {
        time[Calendar.HOUR_OF_DAY] > 0 -> SimpleDateFormat("+H:mm:ss", Locale.US).format(time.time)
        else -> SimpleDateFormat("+m:ss", Locale.US).format(time.time)
    }
    // Removes any icons and disables the view, leaving the time as plain text.
    binding.elapsedTimeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    binding.elapsedTimeText.isEnabled = false

    lifecycleScope.launchWhenCreated {
        withContext(getTrainingViewModel().viewModelScope.coroutineContext) {
            getTrainingViewModel().getScoreForResult()
        }.observe(viewLifecycleOwner, ProgressObserver(this@bindTrainingResult, 1))

        withContext(getTrainingViewModel().viewModelScope.coroutineContext) {
            getTrainingViewModel().getTotalAnswerCount()
        }.observe(viewLifecycleOwner, FragmentStateObserver(this@bindTrainingResult, 1))

        withContext(getTrainingViewModel().viewModelScope.coroutineContext) {
            getTrainingViewModel().checkIsNewRecord()
        }.observe(viewLifecycleOwner, LiveDataObserver2(this@bindTrainingResult, 18))

        // Null when the host is not a LessonActivity or has no problem view model; the streak text
        // then stays unchanged.
        findParentGame()?.also {
            binding.maxConsecutiveText.text = it.getMaxConsecutiveAnswer().toString()
        }
    }
}

/** The game this result belongs to: the problems of the hosting lesson screen. */
private fun TrainingGameResultFragment.findParentGame() = (activity as? LessonActivity)?.takeIf { it.hasProblemVm }?.problemVm

/** The longest run of right answers in the game. */
private fun ProblemViewModel.getMaxConsecutiveAnswer() = bestStreak

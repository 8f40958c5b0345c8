/*
 * Shows the counts and active time of a learning session, read from fragment arguments, in a
 * learning record layout. Each count falls back to 0 when arguments are absent.
 */
package app.lesson.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.LearningRecordBinding
import binding.AutoClearedValueFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class ReviewLearningRecordFragment : HiltReviewLearningRecordFragmentBase() {
    /**
     * The binding is auto-cleared with the fragment's view lifecycle, so it must only be read
     * between onCreateView and the view's destruction.
     */
    private var binding: LearningRecordBinding by AutoClearedValueFactory.autoCleared(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this.binding = LearningRecordBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            // Bundle.getInt also yields 0 for a missing key, so an unset count shows "0".
            binding.exercisesValue.text = (arguments?.getInt("exercise_count") ?: 0).toString()
            binding.wordsValue.text = (arguments?.getInt("word_count") ?: 0).toString()
            binding.clipsValue.text = (arguments?.getInt("clip_count") ?: 0).toString()

            val activeTime: Int = arguments?.getInt("active_time") ?: 0

            // Every date and time field is set to zero, then activeTime is added as milliseconds.
            // The formatted time-of-day is the elapsed duration, for example 3,725,000 ms becomes
            // 01:02:05.
            val calendar = Calendar.getInstance()
            calendar.set(
                /* year = */ 0,
                /* month = */ 0,
                /* date = */ 0,
                /* hourOfDay = */ 0,
                /* minute = */ 0,
                /* second = */ 0
            )
            // set() does not touch milliseconds, so they are zeroed here to keep the current
            // instant's milliseconds out of the sum.
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.add(Calendar.MILLISECOND, activeTime)
            // Locale.US keeps the digits and separators fixed whatever the device locale.
            binding.elapsedTimeValue.text =
                SimpleDateFormat("HH:mm:ss", Locale.US).format(calendar.time)
        }

        return binding.root
    }

}

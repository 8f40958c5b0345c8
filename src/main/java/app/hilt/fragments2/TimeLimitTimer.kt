/*
 * Counts down a time limit, showing the remaining time in a sub-topic row about every 300 ms, then
 * hides that row's clock and label.
 */
package app.hilt.fragments2

import android.os.CountDownTimer
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TimeLimitTimer(
    private val binding: SubTopicListFragment.SubTopicAdapter.SubTopicViewHolder,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 300) {

    private val sdf = SimpleDateFormat("HH:mm:ss", Locale.US).apply {
        // UTC stops the local offset from shifting the remaining millis, so 3,725,000 ms shows as
        // 01:02:05.
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun onTick(millisUntilFinished: Long) {
        val c = Calendar.getInstance().apply {
            timeInMillis = millisUntilFinished
        }
        val time = sdf.format(c.time)
        binding.binding.tvAvailableTimeLimit.text =  time
    }

    override fun onFinish() {
        binding.binding.icClock.visibility = View.GONE
        binding.binding.tvAvailableTimeLimit.visibility = View.GONE
    }
}

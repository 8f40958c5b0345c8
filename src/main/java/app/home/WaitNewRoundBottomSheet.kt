/*
 * Bottom sheet that counts down to the time set by resetToDailyCutoff, shown as hour, minute and
 * second digit pairs. A timer is built on each onStart and cancelled on onStop, so it runs only
 * while the sheet is started. When the timer finishes, the sheet waits a second and starts again
 * toward the next cutoff. Its message colours the unlimited word with the primary colour. The wait
 * button dismisses the sheet directly, while the premium button dismisses it through
 * DismissSheetLambda. Callers open the sheet with show.
 */
package app.home

import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.textSizeSp
import app.util.resetToDailyCutoff as goal
import app.util.truncateToDay as toStartOfDay
import binding.autoCleared
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentWaitNewRoundBottomSheetBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class WaitNewRoundBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; timer callbacks read it only inside launchWhenStarted.
     */
    var binding: FragmentWaitNewRoundBottomSheetBinding by autoCleared()
        private set
    /**
     * Non-null only between onStart and onStop.
     */
    private var countDownTimer: WaitCountDownTimer? = null
    private fun startTimer() {
        val goal = Calendar.getInstance().apply { goal() }
        val now = Calendar.getInstance()
        // A cutoff already passed today rolls to tomorrow. With the cutoff at 20:00 and the time
        // now 22:00, the target becomes 20:00 tomorrow, a countdown of 22 h.
        if (goal.before(now)) {
            goal.add(Calendar.DAY_OF_YEAR, 1)
        }
        val millisInFuture = abs(now.timeInMillis - goal.timeInMillis)
        countDownTimer = WaitCountDownTimer(millisInFuture).also {
            it.start()
        }
    }

    override fun onStart() {
        super.onStart()
        startTimer()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops ticks while the sheet isn't started; the next onStart builds a fresh
        // timer from the current time.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Ticks once a second. Each tick and the finish hop into lifecycleScope, so binding is touched
     * only while the sheet is started.
     */
    private inner class WaitCountDownTimer(millis: Long) : CountDownTimer(millis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            lifecycleScope.launchWhenStarted {
                // Midnight plus the remaining time gives the countdown as a time of day
                val calendar = Calendar.getInstance()
                calendar.toStartOfDay()
                // For example, 3,723,000 ms left reads as 01:02:03. One day is 86,400,000 ms,
                // which fits in an Int.
                calendar.add(Calendar.MILLISECOND, millisUntilFinished.toInt())
                val timeLeftFormatted = SimpleDateFormat(
                    "HH",
                    Locale.US,
                ).format(calendar.time)
                binding.apply {
                    // Each two-character field is split into its first and last character, one for
                    // each digit view.
                    remainH1.text = timeLeftFormatted.first().toString()
                    remainH2.text = timeLeftFormatted.last().toString()
                }
                val timeLeftFormattedMinute = SimpleDateFormat(
                    "mm",
                    Locale.US,
                ).format(calendar.time)
                binding.apply {
                    remainM1.text = timeLeftFormattedMinute.first().toString()
                    remainM2.text = timeLeftFormattedMinute.last().toString()
                }
                val timeLeftFormattedSecond = SimpleDateFormat(
                    "ss",
                    Locale.US,
                ).format(calendar.time)
                binding.apply {
                    remainS1.text = timeLeftFormattedSecond.first().toString()
                    remainS2.text = timeLeftFormattedSecond.last().toString()
                }
            }
        }

        override fun onFinish() {
            lifecycleScope.launchWhenStarted {
                // The one-second wait lets the clock pass the cutoff just reached, so startTimer
                // rolls the target to the next day instead of counting a leftover fraction.
                delay(1_000L)
                startTimer()
            }
        }
    }

    companion object {
        fun show(fragment: Fragment) {
            // Launches in the host's lifecycle scope; the sheet becomes a child of the host
            // fragment.
            fragment.lifecycleScope.launch(block = ShowWaitSheetLambda(fragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentWaitNewRoundBottomSheetBinding.inflate(inflater, container, false)
        binding.waitNewRoundMessage.also { tv ->
            val tvTitle = getString(R.string.wait_new_round_message)
            val infinite = getString(R.string.unlimited)
            val spannable = SpannableStringBuilder(tvTitle)
            val startIndex = spannable.indexOf(infinite)
            // indexOf gives -1 when the unlimited word isn't in the message, and the text is then
            // shown without colour.
            if (startIndex >= 0) {
                val textColor = resources.getColor(R.color.colorPrimary, null)
                val colorSpan =
                    ForegroundColorSpan(textColor)
                spannable.setSpan(
                    colorSpan,
                    startIndex,
                    startIndex + infinite.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
            tv.text = spannable
        }

        binding.wait.setOnClickListener {
            dismiss()
        }

        with(binding.goPremium) {
            setOnClickListener {
                // Unlike the wait button, this dismisses with dismissAllowingStateLoss inside a
                // launched coroutine, which tolerates the state having already been saved.
                lifecycleScope.launch(block = DismissSheetLambda(this@WaitNewRoundBottomSheet))
            }
        }
        binding.comeBackLater.textSizeSp = 28
        binding.newPassAvailableIn.textSizeSp = 18
        binding.waitNewRoundMessage.textSizeSp = 18
        return binding.root
    }
}

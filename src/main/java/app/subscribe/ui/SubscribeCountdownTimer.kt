/*
 * Drives a countdown that ticks once a second and shows its time on six single-digit text views of
 * a SubscribeTimerFragment. Each tick launches work in the fragment's lifecycle scope that adds
 * the remaining milliseconds to a day-truncated calendar and splits the hour, minute and second
 * fields into tens and ones. When the countdown ends, it waits one more second and then asks the
 * fragment to start its timer again.
 */
package app.subscribe.ui

import android.icu.text.SimpleDateFormat
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.payment.detail.SubscribeTimerFragment
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import app.util.truncateToDay

class SubscribeCountdownTimer(
    millisInFuture: Long,
    private val fragment: SubscribeTimerFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.lifecycleScope.launchWhenStarted {
            val currentTime = Calendar.getInstance()

            val remainingTime = currentTime.apply {
                truncateToDay()
                add(Calendar.MILLISECOND, millisUntilFinished.toInt())
            }

            // HH, mm and ss always give two digits, so first() is the tens digit and last() is the
            // ones digit.
            SimpleDateFormat("HH", Locale.US).format(remainingTime.time).apply {
                fragment.binding.hourTens.text = this.first().toString()
                fragment.binding.hourOnes.text = this.last().toString()
            }

            SimpleDateFormat("mm", Locale.US).format(remainingTime.time).apply {
                fragment.binding.minuteTens.text = this.first().toString()
                fragment.binding.minuteOnes.text = this.last().toString()
            }

            SimpleDateFormat("ss", Locale.US).format(remainingTime.time).apply {
                fragment.binding.secondTens.text = this.first().toString()
                fragment.binding.secondOnes.text = this.last().toString()
            }
        }
    }

    override fun onFinish() {
        fragment.lifecycleScope.launchWhenStarted {
            delay(1000)
            fragment.startTimer()
        }
    }

}

/*
 * Counts down in one-second ticks and writes the remaining hours, minutes and seconds into the
 * fragment's binding. Every callback launches a coroutine that waits until the fragment is
 * resumed. When the countdown finishes, the timer waits one second and has the fragment start the
 * next one.
 */
package app.hilt.fragments

import android.icu.text.SimpleDateFormat
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import app.util.truncateToDay
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.Locale

internal class SpecialOfferTimer(
    millisInFuture: Long,
    private val fragment: PaywallFragment
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        fragment.lifecycleScope.launchWhenResumed {
            delay(1000)
            fragment.startCountdown()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.lifecycleScope.launchWhenResumed {
            Calendar.getInstance().let {
                it.truncateToDay()
                // The remaining time is at most six hours, or 21,600,000 ms, so toInt cannot
                // overflow. If the calendar sits at the start of a day, 3h36m50s left formats as
                // 03, 36 and 50, and their first and last characters fill each digit pair.
                it.add(Calendar.MILLISECOND, millisUntilFinished.toInt())
                SimpleDateFormat("HH", Locale.US).format(
                    it.time
                ).let {
                    fragment.binding.h1.text = it.first().toString()
                    fragment.binding.h2.text = it.last().toString()
                }
                SimpleDateFormat("mm", Locale.US).format(
                    it.time
                ).let {
                    fragment.binding.m1.text = it.first().toString()
                    fragment.binding.m2.text = it.last().toString()
                }
                SimpleDateFormat("ss", Locale.US).format(
                    it.time
                ).let {
                    fragment.binding.s1.text = it.first().toString()
                    fragment.binding.s2.text = it.last().toString()
                }
            }
        }
    }
}

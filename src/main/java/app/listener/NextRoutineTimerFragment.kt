/*
 * Bottom sheet that shows a running HH:mm:ss countdown and offers a rewarded ad, logging analytics
 * when it opens and when each button is pressed. The countdown starts in onCreateView, restarts
 * itself a second after it finishes, and is cancelled in onDestroy. The show-ad button passes
 * adListener to RewardedAdViewModel. Once a reward is earned or failures pile up, that listener
 * reports the routine ad result to HomeCardViewModel and dismisses the sheet.
 */
package app.listener

import app.ads2.AdCallback
import analytics2.Analytics
import android.app.Dialog
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import app.binding.NextRoutineTimerBinding
import com.adxcorp.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.di.ConnectionLostToast
import app.util.truncateToDay
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

internal class NextRoutineTimerFragment : HiltBottomSheetFragment() {
    private var binding: NextRoutineTimerBinding by autoCleared()
    private val homeCardViewModel by activityViewModels<HomeCardViewModel>()
    private val rewardedAdViewModel by activityViewModels<RewardedAdViewModel>()
    /**
     * Set from outside this class; adListener dismisses and clears it when an ad loads or fails.
     */
    @JvmField var dialog: AlertDialog? = null

    private var timer: RoutineCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEventWithSuffix("popup", "ad_reward_routine")
    }

    private fun startTimer() {
        // The countdown runs for the absolute gap between now and this stored time, so a time
        // ahead of the clock still gives a positive length.
        val lastAdVisitTime = rewardedAdViewModel.visitRepository.lastAdVisitTime()
        val timeDiff = abs(System.currentTimeMillis() - lastAdVisitTime)
        // Cancelling first keeps two timers from writing digits into the same views.
        timer?.cancel()
        timer = RoutineCountDownTimer(timeDiff, this)
        timer?.start()
    }

    // Shows the remaining time as HH:mm:ss, one digit per view, and restarts when it runs out.
    private inner class RoutineCountDownTimer(timeDiffInMillis: Long, private val fragment: NextRoutineTimerFragment) :
        CountDownTimer(timeDiffInMillis, DateUtils.SECOND_IN_MILLIS) {
        /**
         * launchWhenStarted holds the restart until the fragment is at least started. startTimer
         * then reads the last ad visit time again to get the new length.
         */
        override fun onFinish() {
            fragment.lifecycleScope.launchWhenStarted {
                delay(1000)
                startTimer()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            fragment.lifecycleScope.launchWhenStarted {
                val calendar = Calendar.getInstance()
                val locale = Locale.US
                // Adding the remaining millis to the truncated calendar lets the date formatter
                // split them into hours, minutes and seconds. From a midnight base, 3,723,000 ms
                // gives 01:02:03.
                calendar.truncateToDay()
                calendar.add(Calendar.MILLISECOND, millisUntilFinished.toInt())

                // Each pattern yields two digits, so first() feeds the tens view and last() the
                // units view. For example, "01" puts 0 in h1 and 1 in h2.
                val h = SimpleDateFormat("HH", locale).format(calendar.time)
                binding.h1.text = h.first().toString()
                binding.h2.text = h.last().toString()

                val m = SimpleDateFormat("mm", locale).format(calendar.time)
                binding.m1.text = m.first().toString()
                binding.m2.text = m.last().toString()

                val s = SimpleDateFormat("ss", locale).format(calendar.time)
                binding.s1.text = s.first().toString()
                binding.s2.text = s.last().toString()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            lifecycleScope.launch {
                window?.attributes?.windowAnimations = R.style.NavigationSlideVerticalTransition
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NextRoutineTimerBinding.inflate(inflater)

        // Started here because onTick writes into binding, which is only assigned on the line
        // above.
        startTimer()

        val timerMessage = resources.getStringArray(R.array.start_right_now_after_watching_a_short_clip)[0]
        val highlightedMessage = resources.getStringArray(R.array.start_right_now_after_watching_a_short_clip)[1]

        // Colors the second string of the array where it occurs in the first one.
        with(binding.description) {
            val spannable = SpannableStringBuilder(timerMessage)
            // The range runs from the phrase's start to start plus its length. Used as an
            // exclusive end, it covers exactly the phrase: start 10 and length 5 colors characters
            // 10 to 14.
            val highlightedMessageRange =
                spannable.indexOf(highlightedMessage)..highlightedMessage.length + spannable.indexOf(highlightedMessage)
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.incorrect, null)),
                highlightedMessageRange.first,
                highlightedMessageRange.last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = spannable
        }
        binding.buttonShowAd.setOnClickListener {
            Analytics.logEventWithSuffix("click", "ad_reward_routine")
            rewardedAdViewModel.loadRewardedAd(requireContext(), "routine_watch_ads", adListener)
        }
        binding.cancel.setOnClickListener {
            Analytics.logEventWithSuffix("click", "ad_reward_routine_cancel")
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    @JvmField val adListener = object : AdCallback {
        // Counts failures that showed a toast. From the fourth non-103 failure on, no toast is
        // shown and the sheet is closed instead.
        private var failCount = 0
        // Set by an earned reward or by the failure limit; onAdClosed acts on it once and then
        // resets it.
        private var dismissPending = false

        override fun onAdError(code: Int) {
            dialog?.dismiss()
            dialog = null
            Analytics.logSuffixedEvent("fail", "load_ad_reward_routine", bundleOf("code" to code))

            // Code 103 shows the connection-lost toast once the fragment is resumed and never adds
            // to failCount.
            if (code != 103) {
                if (failCount < 3) {
                    // Without a context the method returns here, skipping both the count and
                    // onAdClosed.
                    val currentContext = context ?: return
                    Toast.makeText(
                        currentContext, currentContext.getString(R.string.message_fail_to_load_ad), Toast.LENGTH_SHORT
                    ).show()
                    failCount++
                } else {
                    dismissPending = true
                }
                // Calling onAdClosed directly lets a dismissal marked in the branch above take
                // effect at once.
                onAdClosed()
            } else {
                lifecycleScope.launchWhenResumed {
                    val currentContext = context ?: return@launchWhenResumed
                    ConnectionLostToast(currentContext).show()
                }

                onAdClosed()
            }
        }

        override fun onRewardedLoaded(ad: RewardedAd) {
            dialog?.dismiss()
            dialog = null
            activity?.let { currentActivity ->
                ad.show(currentActivity) {
                    dismissPending = true
                }
            }
        }

        override fun onInterstitialLoaded(ad: InterstitialAd) = Unit

        override fun onAdClosed() {
            if (dismissPending) {
                dismissPending = false
                // Reached after an earned reward or after the failure limit; either way the result
                // is reported as rewarded and closed before the sheet goes away.
                homeCardViewModel.updateRoutineAdResult(isRewarded = true, isClosed = true)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        // Stops further ticks and finish callbacks once the fragment is destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}

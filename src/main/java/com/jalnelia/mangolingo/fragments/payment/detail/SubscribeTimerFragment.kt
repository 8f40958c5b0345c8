/*
 * Shows a countdown to a daily cutoff time, a highlighted special-offer heading and plan-specific
 * text, and formats per-month prices. onStart builds a new SubscribeCountdownTimer from the
 * current clock, and onStop cancels and drops it, so the timer runs only while the fragment is
 * started. The plan type from the view model's cached config picks the description and whether the
 * info button shows. The same plan type is also handed to the product-list observer.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.binding.LayoutSubscribeTimerBinding
import app.splash.ThemeEventObserver
import app.subscribe.ui.HiltSubscribeTimerFragment
import app.subscribe.ui.SubscribeCountdownTimer
import app.util.decimalFormat
import app.util.findPhraseRange
import app.util.intFormat
import app.util.resetToDailyCutoff
import billing.PlanSku
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import timing.BillingUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SubscribeTimerFragment : HiltSubscribeTimerFragment() {
    /**
     * Null whenever the fragment is stopped; each onStart replaces it with a fresh timer.
     */
    var timer: SubscribeCountdownTimer? = null
    var binding: LayoutSubscribeTimerBinding by AutoClearedValueFactory.autoCleared(this)
    val viewModel: ProductViewModel by activityViewModels()

    fun startTimer() {
        // 기준 시각을 구한 뒤, 현재 시각과의 차이만큼 카운트다운
        val resetCalendar = Calendar.getInstance().apply {
            resetToDailyCutoff()
        }
        val now = Calendar.getInstance()

        // A cutoff already passed today moves to tomorrow. Example: if the cutoff were 15:00 and
        // now is 20:00, the target becomes 15:00 the next day, 19 hours ahead.
        if (resetCalendar.before(now)) {
            resetCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        // 남은 시간이 12시간을 넘으면 기준 시각을 12시간 앞당김
        val distanceInHours = TimeUnit.MILLISECONDS.toHours(resetCalendar.timeInMillis - now.timeInMillis).toInt()
        if (distanceInHours > 12) {
            resetCalendar.add(Calendar.HOUR_OF_DAY, -12)
        }

        val millisInFuture = abs(now.timeInMillis - resetCalendar.timeInMillis)
        timer = SubscribeCountdownTimer(millisInFuture, this).apply {
            start()
        }
    }

    fun formatPrice(sku: PlanSku, months: Int): String {
        // priceAmountMicros is divided by 1,000,000 and then by the month count: 36,000,000 over 3 months gives
        // 12.
        val divider = 1000000
        var value = ""
        // Returns an empty string when the view model has no details for this SKU. A months value
        // of 0 does not throw, because float division gives Infinity.
        val skuDetails = viewModel.findSkuDetails(sku)
        if (skuDetails != null) {
            var amount = skuDetails.priceAmountMicros.toFloat() / divider / months
            // Amounts below 1 keep their decimals via decimalFormat, and larger ones go through
            // intFormat. The prefix from getSkuKeyChar is prepended afterwards.
            value = if (amount < 1) {
                decimalFormat.format(amount)
            } else {
                intFormat.format(amount)
            }
            value = BillingUtils.getSkuKeyChar(skuDetails) + value
        }
        return value
    }

    companion object {
        @JvmStatic
        fun highlightText(context: SubscribeTimerFragment, view: TextView, text: String, phrase: String) {
            val color = view.resources.getColor(R.color.color_tone_a03, null)
            val spannableString = SpannableStringBuilder(text)
            val range = findPhraseRange(text, phrase, 0)
            // Only the first match of phrase is coloured. Without a match, the plain text is still
            // set.
            if (!range.isEmpty()) {
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    range.start,
                    range.last,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view.text = spannableString
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutSubscribeTimerBinding.inflate(inflater)

        val specialOffer = getString(R.string.special_offer)
        highlightText(this, binding.specialOffer, specialOffer, getString(R.string.offer))

        val type = viewModel.getCachedConfig()
        viewModel.productList.observe(viewLifecycleOwner, ThemeEventObserver(type, this, 6))
        // Only the quarterly plan gets the 3-month text; every other type, yearly included, gets
        // the 12-month text.
        binding.description.text = when (type) {
            PlanSku.PRICING_QUARTERLY -> getString(R.string.description_subscribe_timer_3_months)
            else -> getString(R.string.description_subscribe_timer_12_months)
        }

        binding.buttonInfo.visibility = if (type == PlanSku.PRICING_YEARLY) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        startTimer()
    }

    override fun onStop() {
        // Cancelled before super.onStop and set to null, so a later onStart never leaves an older
        // timer counting alongside the new one.
        timer?.cancel()
        timer = null
        super.onStop()
    }
}

/*
 * Shows a full-screen paywall with a special-offer countdown, wired to a ProductViewModel shared
 * across the activity. onCreateView checks that every layout view exists and builds PaywallBinding
 * from the views it needs. It then launches the purchase coroutine and registers LiveData
 * observers and click listeners, each given this fragment. onStart starts a SpecialOfferTimer
 * toward the next six-hour boundary, and the timer writes digits through binding on every tick. A
 * loading dialog is created on first start and kept in dialog, so onDestroy can dismiss it along
 * with the timer.
 */
package app.hilt.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import app.binding.PaywallBinding
import timing.BillingUtils
import binding.autoCleared
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.ObserverRouter
import billing.PlanSku
import app.splash.DispatchObserver
import app.ui.click.ViewClickDispatcher
import app.util.decimalFormat
import app.util.intFormat
import app.ui.effects.showLoadingDialog
import analytics2.Analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.abs

class PaywallFragment : HiltFragment() {

    /**
     * Assigned only in onCreateView; SpecialOfferTimer reads the digit views through it on every
     * tick.
     */
    var binding: PaywallBinding by autoCleared()
        private set

    /**
     * Scoped to the activity, so this fragment shares the ProductViewModel instance with other
     * fragments of that activity.
     */
    val viewModel: ProductViewModel by activityViewModels()

    /**
     * Loading dialog created by showDialogJob; onDestroy dismisses it and resets it to null.
     */
    internal var dialog: Dialog? = null
    /**
     * Invoked from onDismiss before the base class handles the dismissal; by default it does
     * nothing.
     */
    var onDismissCallback: () -> Unit = {}

    /**
     * At most one countdown runs: startCountdown cancels the previous timer before replacing it,
     * and onDestroy cancels and clears it.
     */
    private var timer: SpecialOfferTimer? = null

    /**
     * Counts down to the next of 06:00, 12:00, 18:00 or midnight. Example: at 14:23:10 the hour
     * falls in 12..17, so the target becomes 18:00:00.000 and the timer gets 3h36m50s, or
     * 13,010,000 ms. At 22:05 the else branch moves to the next day and targets 00:00.
     */
    fun startCountdown() {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        if (hour in 0..5) {
            calendar[Calendar.HOUR_OF_DAY] = 6
        } else if (hour in 6..11) {
            calendar[Calendar.HOUR_OF_DAY] = 12
        } else if (hour in 12..17) {
            calendar[Calendar.HOUR_OF_DAY] = 18
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar[Calendar.HOUR_OF_DAY] = 0
        }
        // Clearing the smaller fields puts the target exactly on the hour, so the countdown ends
        // on a whole boundary.
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Cancelling first means a repeated call from onStart or onFinish does not leave an older
        // timer ticking beside the new one.
        timer?.cancel()
        // The duration from now to the target is at most six hours, for example 13,010,000 ms in
        // the 14:23:10 case.
        timer = SpecialOfferTimer(
            abs(Calendar.getInstance().timeInMillis - calendar.timeInMillis),
            this
        )
        timer!!.start()
    }

    // Shows the loading dialog again, or creates it the first time.
    val showDialogJob: Job = lifecycleScope.launchWhenStarted {
        // The job is launched when the fragment is constructed, so this block runs once, the first
        // time the fragment reaches STARTED.
        dialog?.let {
            if (!it.isShowing) it.show()
        } ?: run { dialog = showLoadingDialog(requireContext(), false) }
    }

    /**
     * Spreads the plan's price evenly over numMonths, where micros are millionths of the price
     * unit. It returns an empty string when the view model has no SKU details for the plan.
     * Example: 59,990,000 micros over 12 months gives about 4.999, which is at least 1 and goes
     * through intFormat. 5,990,000 micros over 12 gives about 0.499, which goes through
     * decimalFormat.
     */
    fun formatPricePerMonth(plan: PlanSku, numMonths: Int): String {
        return viewModel.findSkuDetails(plan)?.let {
            val monthlyPrice = it.priceAmountMicros / 1_000_000f / numMonths
            val formattedPrice = if (monthlyPrice >= 1)
                intFormat.format(monthlyPrice) else
                decimalFormat.format(monthlyPrice)
            // The character from BillingUtils.getSkuKeyChar for these details is placed before the
            // formatted number.
            BillingUtils.getSkuKeyChar(it) + formattedPrice
        } ?: ""
    }

    /**
     * Every creation logs the paywall visit event, and the first-lesson paywall flag is recorded
     * only when a context is available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEventWithSuffix("visit", "lesson_part_paywall")
        context?.let {
            VisitPref(it).setFirstLessonPaywall()
        }
    }

    /**
     * PaywallDialog routes a back press to dismiss this fragment, and the slide animation is set
     * on its window attributes inside a coroutine on the fragment's lifecycleScope.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return PaywallDialog(this, requireContext()).apply {
            lifecycleScope.launch {
                window?.attributes?.apply {
                    windowAnimations =
                        com.jalnelia.mangolingo.R.style.NavigationSlideVerticalTransition
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_paywall, container, false)

        // Every view of the layout is required; the first missing one fails with its resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val buttonContinue = requireChild<Button>(R.id.button_continue)
        val cancel = requireChild<ImageButton>(R.id.cancel)
        // Views left out of the binding are looked up only so that a layout without them fails
        // here.
        requireChild<TextView>(R.id.cancelable_message)
        requireChild<TextView>(R.id.colon1)
        requireChild<TextView>(R.id.colon2)
        requireChild<TextView>(R.id.feature_1)
        requireChild<TextView>(R.id.feature_2)
        requireChild<TextView>(R.id.feature_3)
        requireChild<TextView>(R.id.feature_4)
        val h1 = requireChild<TextView>(R.id.h1)
        val h2 = requireChild<TextView>(R.id.h2)
        requireChild<LinearLayout>(R.id.hms_container)
        val m1 = requireChild<TextView>(R.id.m1)
        val m2 = requireChild<TextView>(R.id.m2)
        val paywallSubtitle = requireChild<TextView>(R.id.paywall_subtitle)
        requireChild<TextView>(R.id.paywall_title)
        requireChild<ImageView>(R.id.paywall_title_icon)
        requireChild<LinearLayout>(R.id.premium_perk_list_container)
        val pricePerMonth = requireChild<TextView>(R.id.price_per_month)
        val s1 = requireChild<TextView>(R.id.s1)
        val s2 = requireChild<TextView>(R.id.s2)
        requireChild<TextView>(R.id.special_offer)
        requireChild<LinearLayout>(R.id.special_offer_timer_container)
        val totalPrice = requireChild<TextView>(R.id.total_price)
        val viewAllPlans = requireChild<Button>(R.id.view_all_plans)
        requireChild<FragmentContainerView>(R.id.welcome_premium)

        // The layout root must be a ConstraintLayout, otherwise this cast throws.
        val binding = PaywallBinding(
            view as ConstraintLayout,
            buttonContinue,
            cancel,
            h1,
            h2,
            m1,
            m2,
            paywallSubtitle,
            pricePerMonth,
            s1,
            s2,
            totalPrice,
            viewAllPlans
        )
        this.binding = binding

        // The purchase coroutine runs on the fragment's lifecycleScope, so it is cancelled when
        // the fragment is destroyed, not when its view is.
        lifecycleScope.launch { PurchaseProcessCoroutine(this@PaywallFragment).invokeSuspend() }
        viewModel.apply {
            // Observers bound to viewLifecycleOwner are removed when the view is destroyed and
            // registered again on the next onCreateView.
            productsResult.observe(
                viewLifecycleOwner,
                ObserverDispatcher(this@PaywallFragment, 14)
            )
            // productLoading is bound to the fragment's own lifecycle instead of the view's.
            productLoading.observe(this@PaywallFragment, ObserverRouter(this@PaywallFragment, 17))
            purchaseInProgressEvent.observe(
                viewLifecycleOwner,
                LiveDataObserver(this@PaywallFragment, 13)
            )
            purchaseCompleteEvent.observe(
                viewLifecycleOwner,
                ObserverDispatcher2(this@PaywallFragment, 15)
            )
        }
        binding.apply {
            cancel.setOnClickListener(FragmentButtonClickListener(this@PaywallFragment, 1))
            // Item 0 of paywall_subtitle is the full subtitle and item 1 the phrase to recolor;
            // the span covers the first occurrence of item 1. Item 1 must occur inside item 0, or
            // indexOf returns -1 and setSpan rejects the range.
            paywallSubtitle.text = SpannableString(this@PaywallFragment.resources.getStringArray(
                R.array.paywall_subtitle
            )[0]).apply {
                val specialText = this@PaywallFragment.resources.getStringArray(
                    R.array.paywall_subtitle
                )[1]
                val startIndex = this.indexOf(specialText)
                setSpan(
                    ForegroundColorSpan(
                        this@PaywallFragment.resources.getColor(
                            R.color.color_tone_a10, null
                        )
                    ),
                    startIndex,
                    startIndex + specialText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The cached config is read once, when the view is created, and passed with this
            // fragment to the productList observer.
            val plan = viewModel.getCachedConfig()
            viewModel.productList.observe(
                viewLifecycleOwner,
                DispatchObserver(plan, this@PaywallFragment, 6)
            )
            viewAllPlans.setOnClickListener(ViewClickDispatcher(this@PaywallFragment, 12))
            buttonContinue.setOnClickListener(FragmentButtonClickListener(this@PaywallFragment, 0))
        }
        return view
    }

    override fun onDestroy() {
        // Stops the countdown and dismisses the loading dialog so neither outlives the fragment.
        timer?.cancel()
        timer = null
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback.invoke()
        super.onDismiss(dialog)
    }

    /**
     * Every start begins a fresh countdown; the timer is not cancelled on stop, but its UI updates
     * wait for RESUMED through launchWhenResumed.
     */
    override fun onStart() {
        super.onStart()
        startCountdown()
    }
}

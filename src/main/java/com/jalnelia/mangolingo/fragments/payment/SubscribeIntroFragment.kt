/*
 * Shows the subscription intro screen, which features one plan, offers a purchase button and fades
 * in two extra buttons near the end of the scroll. On view creation it logs a visit, reads the
 * plan from the product view model's cached config, and labels and wires the purchase button. It
 * also observes completed purchases so that the welcome screen follows a purchase. While the
 * fragment is resumed, a scroll listener turns the scroll position into a percentage and uses it
 * to drive the padding, visibility and alpha of the all-plans and voc buttons. Buying goes through
 * the product view model's billing flow.
 */
package com.jalnelia.mangolingo.fragments.payment

import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import binding.autoCleared
import com.android.billingclient.api.SkuDetails
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentSubscribeIntroBinding
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import app.hilt.fragments.HiltSubscribeIntroFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import navigation.navigateSafely
import androidx.core.os.bundleOf
import app.hilt.fragments.OpenConfigUrlCoroutine
import app.hilt.fragments.SubscribeIntroWelcomePremiumNavCoroutine
import billing.PlanSku
import app.util.dpToPx

class SubscribeIntroFragment : HiltSubscribeIntroFragment() {
    private var binding: FragmentSubscribeIntroBinding by autoCleared()
    /**
     * Both view models and the navigation helper are scoped to the activity, so other fragments of
     * the same activity share them.
     */
    @JvmField val navigationController = activityViewModels<NavigationHelper>()
    val productViewModel: ProductViewModel by activityViewModels()
    val configViewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logEventWithSuffix("visit", "subscription_start")
        binding =
            FragmentSubscribeIntroBinding.inflate(inflater, container, false).apply {
                cancel.setOnClickListener { cancelButtonClick() }
                viewAllPlans.setOnClickListener { viewAllPlansButtonClick() }
                vocButton.setOnClickListener { vocButtonClick() }
                // The plan is read once per view creation. The same value sets the button label
                // and is captured by the click listener, so the text and the purchase always
                // match.
                val plan = productViewModel.getCachedConfig()
                goPremium.text = when (plan) {
                    PlanSku.PRICING_QUARTERLY -> getString(R.string.start_challenge)
                    else -> getString(R.string.try_3_days_free)
                }
                goPremium.setOnClickListener { subscribe(plan) }
                // The observer is tied to the view's lifecycle, so it stops when the view is
                // destroyed and a recreated view does not add a second one.
                productViewModel.purchaseCompleteEvent.observe(viewLifecycleOwner) { SubscribeIntroWelcomePremiumNavCoroutine(it, this@SubscribeIntroFragment).invokeSuspend() }
            }
        return binding.root
    }

    override fun onPause() {
        // The listener reads the binding, so it is removed here before the view can be torn down.
        // Pairing this with onResume keeps at most one registration.
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        Analytics.logScreenView("subscribe_intro", null)
    }

    private val scrollListener =
        ViewTreeObserver.OnScrollChangedListener {
            val scrollView = binding.scrollView
            // The range is the content height minus the visible height, so a scrollY equal to this
            // range means 100 percent.
            val scrollRange = scrollView.getChildAt(0).bottom - scrollView.height
            val scrollPercentage = scrollView.scrollY.toFloat() / scrollRange * 100
            // Both buttons switch on together only from 98 percent upward.
            val threshold = scrollPercentage >= 98
            with(binding.viewAllPlans) {
                val tPaddingVertical = resources.dpToPx(4 * 3)
                val tPaddingBottom = resources.dpToPx(4 * 4)
                val topPadding = scrollThreshold(tPaddingVertical, scrollPercentage)
                val bottomPadding = scrollThreshold(tPaddingBottom, scrollPercentage)
                setPadding(0, topPadding, 0, bottomPadding)
                // INVISIBLE keeps the button's layout space, and it is disabled at the same time.
                // The voc button below uses GONE instead, which frees its space.
                visibility = if (threshold) View.VISIBLE else View.INVISIBLE
                isEnabled = threshold
                // The alpha reaches 1 only at 100 percent. For example, at 99 percent
                // scrollThreshold(255, 99) gives 127, which is about 0.5.
                alpha = scrollThreshold(255, scrollPercentage) / 255f
            }
            with(binding.vocButton) {
                val tPaddingHorizontal = resources.dpToPx(4 * 4)
                val tPaddingVertical = resources.dpToPx(4 * 4)
                val tPaddingEnding = resources.dpToPx(4 * 4)
                val tPaddingBottom = resources.dpToPx(4 * 2)
                val paddingStart = tPaddingHorizontal
                val paddingTop = tPaddingVertical
                val endPadding = scrollThreshold(tPaddingEnding, scrollPercentage)
                val bottomPadding = scrollThreshold(tPaddingBottom, scrollPercentage)
                setPadding(paddingStart, paddingTop, endPadding, bottomPadding)
                visibility = if (threshold) View.VISIBLE else View.GONE
                // imageAlpha takes the 0 to 255 value directly, with the same ramp as the
                // all-plans alpha.
                imageAlpha = scrollThreshold(255, scrollPercentage)
            }
        }

    // Grows from 0 up to tPadding once the scroll passes 98 percent
    private fun scrollThreshold(tPadding: Int, scrollPercentage: Float): Int {
        // The slope is half of tPadding per percent, so the full value is reached at 100 percent.
        // For example, with tPadding 36 at 99.5 percent the result is 1.5 × 18 = 27. Below 98 the
        // result is negative and is clamped to 0.
        return ((scrollPercentage - 98) * (tPadding * 0.5f)).toInt().coerceIn(0, tPadding)
    }

    /**
     * Starts the purchase of the plan's product. Nothing happens while the store's product list
     * holds no product for the plan.
     */
    private fun subscribe(plan: PlanSku) {
        val skuDetails = productViewModel.findSkuDetails(plan) ?: return
        // The event records the product id and its currency before the billing flow opens.
        Analytics.logSuffixedEvent("click", "subscribe_app", bundleOf("sku" to skuDetails.sku, "currency" to skuDetails.priceCurrencyCode))
        productViewModel.startBillingFlow(requireActivity(), skuDetails)
    }

    /**
     * Cancel follows the same path as the system back button.
     */
    private fun cancelButtonClick(): Unit = requireActivity().onBackPressed()

    private fun viewAllPlansButtonClick() {
        findNavController().navigateSafely(R.id.subscribeListFragment)
    }

    private fun vocButtonClick() {
        OpenConfigUrlCoroutine(this).invokeSuspend()
    }
}

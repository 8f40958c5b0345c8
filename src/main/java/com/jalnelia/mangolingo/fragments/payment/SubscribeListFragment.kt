/*
 * Builds the plan list and routes both the close button and system back to onBackPressedCoroutine.
 * Once the view exists, it observes the product list, promo-code results, purchase completion and
 * the current user, read once through a liveData builder, and passes each to its coroutine helper.
 * A tapped row launches subscribeItemClick with its holder, adapter and this fragment.
 * onSubscribeClick starts the billing flow. promoCode is state shared between requestPromoSuccess,
 * which sets it, and updateProductList, which reads it on each list emission.
 */
package com.jalnelia.mangolingo.fragments.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics
import app.binding.FragmentSubscribeListBinding
import app.binding.ItemSubscribePlanBinding
import app.hilt.fragments.HiltSubscribeListFragment
import app.hilt.fragments.PromoCodeDialogFragment
import app.hilt.fragments.onBackPressedCoroutine
import app.hilt.fragments.promoResultCoroutine
import app.hilt.fragments.subscribeIntroBindCoroutine
import app.hilt.fragments.updateProductList
import app.hilt.fragments.welcomePremiumNavCoroutine
import binding.autoCleared
import com.android.billingclient.api.SkuDetails
import com.jalnelia.mangolingo.db.Product
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import kotlinx.coroutines.launch

/**
 * The plan list of the subscribe screen: the store's plans (filtered by an applied promo code),
 * the charge text, and a purchase when a plan is tapped. A finished purchase opens the welcome
 * page; back returns to the intro when the introduction is on, else closes the screen.
 */
class SubscribeListFragment : HiltSubscribeListFragment() {
    /**
     * Assigned in onCreateView before any other use.
     */
    var binding: FragmentSubscribeListBinding by autoCleared()
    val listBinding: FragmentSubscribeListBinding get() = binding

    val productViewModel: ProductViewModel by activityViewModels()
    /**
     * viewModel and subscribeViewModel are aliases for the same activity-scoped ProductViewModel,
     * so product and purchase state is shared with the activity; vocViewModel, below, is scoped to
     * this fragment.
     */
    val viewModel: ProductViewModel get() = productViewModel
    val subscribeViewModel: ProductViewModel get() = productViewModel
    val vocViewModel: UserSubscribeViewModel by viewModels()
    /**
     * Holds a Lazy; findNavController runs only on the first .value, when the fragment must sit in
     * a navigation host.
     */
    val navController = lazy { findNavController() }

    /**
     * Rebuilt on each onCreateView and dropped in onDestroyView, so it never outlives the list it
     * is attached to.
     */
    var adapter: SubscribeItemAdapter? = null
    var torteNor: PopupWindow? = null

    /** The promo code the server accepted; only its products are listed then. */
    var promoCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubscribeListBinding.inflate(inflater, container, false)
        adapter = SubscribeItemAdapter(this)
        binding.planList.adapter = adapter
        binding.close.setOnClickListener { onBackPressedCoroutine() }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view, and a
        // recreated view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressedCoroutine() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // promoCode is read when each list arrives, so a code stored later changes the list only
        // at the next emission.
        productViewModel.productList.observe(viewLifecycleOwner) { updateProductList(promoCode, it, this) }
        productViewModel.promoCodeResult.observe(viewLifecycleOwner) { promoResultCoroutine(it) }
        productViewModel.purchaseCompleteEvent.observe(viewLifecycleOwner) { welcomePremiumNavCoroutine(it) }
        // The builder calls getCurrentUser once when the LiveData first becomes active;
        // onViewCreated builds a new one for each view, so the user is read again per view.
        liveData { emit(vocViewModel.userRepository.getCurrentUser()) }
            .observe(viewLifecycleOwner) { subscribeIntroBindCoroutine(it) }
        // A promo code handed in (an app link's, through SubscribeBillingCoroutine) opens the promo sheet filled in with it.
        if (savedInstanceState == null) arguments?.getString("promo_code")?.let { code ->
            PromoCodeDialogFragment().apply { arguments = bundleOf("promo_code" to code) }
                .show(requireActivity().supportFragmentManager, "promo_dialog")
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the billing flow or the promo dialog.
        Analytics.logScreenView("subscribe_list", null)
    }

    override fun onDestroyView() {
        // Dismisses the popup before the view goes and drops references that would otherwise
        // outlive it.
        torteNor?.dismiss()
        torteNor = null
        adapter = null
        super.onDestroyView()
    }

    fun requestPromoSuccess(item: String) {
        // Only stores the code; the list is filtered by it when updateProductList next runs.
        promoCode = item
    }

    /** Buys the given plan, or the cheapest listed one when none is given. */
    fun onSubscribeClick(skuDetails: SkuDetails?) {
        // Given details win; otherwise getFirstSkuDetails is used, and if that is null too,
        // nothing is started.
        val details = skuDetails ?: productViewModel.getFirstSkuDetails() ?: return
        productViewModel.startBillingFlow(requireActivity(), details)
    }

    /**
     * The adapter reads items but does not fill it itself; the row count follows its size, and
     * entries may be null.
     */
    class SubscribeItemAdapter(val fragment: SubscribeListFragment) : RecyclerView.Adapter<SubscribeItemAdapter.ItemHolder>() {
        val items = mutableListOf<Product?>()

        class ItemHolder(val binding: ItemSubscribePlanBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(ItemSubscribePlanBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // A product with originalJson is parsed into SkuDetails for the store's title and
            // price. Without it, the title falls back to the product name and the price text is
            // null, so it shows empty; malformed JSON throws from the SkuDetails constructor.
            val skuDetails = items[position]?.originalJson?.let { SkuDetails(it) }
            holder.binding.planTitle.text = skuDetails?.title ?: items[position]?.name
            holder.binding.planPrice.text = skuDetails?.price
            holder.binding.root.setOnClickListener {
                // The listener is set again on every bind and captures that holder.
                // subscribeItemClick runs in the fragment's lifecycleScope, so it is cancelled
                // when the fragment is destroyed.
                fragment.lifecycleScope.launch { subscribeItemClick(holder, this@SubscribeItemAdapter, fragment) }
            }
        }
    }
}

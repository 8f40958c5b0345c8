/*
 * Shows a fullscreen paywall dialog whose headline, button label and logging depend on where it
 * was opened from, the stored currency setting and remote config values. onCreate reads the
 * "paywall_location" argument into location and logs the visit. onCreateView then builds the
 * views, wires the close paths and hands each view model emission to a coroutine class. The back
 * press in PaywallDialog and both close buttons all end in closePaywall, which reads location, so
 * onCreate must have run before any of them fire.
 */
package com.jalnelia.mangolingo.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.common.databinding.FragmentPaywallBinding
import app.core.common.ui.PaywallLoadingCoroutine
import app.core.common.ui.PaywallLocation
import app.core.common.ui.PaywallPremiumCoroutine
import app.core.common.ui.PaywallProductListCoroutine
import app.core.common.ui.PaywallProductsCoroutine
import app.core.common.ui.PaywallUserLevelCoroutine
import app.core.common.util.TextViewUtils
import app.core.common.viewmodel.PaywallViewModel
import app.core.common.viewmodel.level.LevelViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SplashActivity
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.VisitPref
import com.jalnelia.mangolingo.repositories.ProductListResult
import com.jalnelia.mangolingo.repositories.UserLevelResult
import androidx.lifecycle.ViewModelProvider
import java.util.ArrayList

class PaywallFragment: DialogFragment() {
    /**
     * Scoped to the host activity through activityViewModels, so other fragments in the same
     * activity share this instance and its state.
     */
    private val userLevelViewModel: LevelViewModel by activityViewModels()
    lateinit var binding: FragmentPaywallBinding
    lateinit var location: PaywallLocation
    var paywallViewModelFactory: ViewModelProvider.Factory? = null
    private val paywallViewModel: PaywallViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom Dialog subclass is used so that the back press goes through closePaywall
        // instead of the default dismiss.
        val dialog = PaywallDialog(this, this.requireContext(), R.style.fullscreenDialog)
        // launchWhenCreated holds the animation setup until the fragment's lifecycle reaches at
        // least CREATED.
        lifecycleScope.launchWhenCreated {
            dialog.window?.setWindowAnimations(R.style.SlideHorizontalTransition2)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than "first_lesson_complete", including missing arguments, falls back to
        // ONBOARDING_LEVEL_TEST and logs the onboarding visit event.
        val location = this.arguments?.getString("paywall_location")
        this.location = if (location == "first_lesson_complete") {
            logEvent("visit", "paywall_first_lesson")
            PaywallLocation.FIRST_LESSON_COMPLEETE
        } else {
            logEvent("visit", "paywall_onboarding_level_test")
            PaywallLocation.ONBOARDING_LEVEL_TEST
        }

        // The VisitPref flag is set on every creation, and it is skipped only when no context is
        // attached.
        context?.let { context ->
            VisitPref.setFirstLessonPaywall(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_paywall, container, false
        )
        TextViewUtils.applyTextSize(binding.paywallMessage, 28)
        TextViewUtils.applyTextSize(binding.feature1, 18)
        TextViewUtils.applyTextSize(binding.feature1Sub, 14)
        TextViewUtils.applyTextSize(binding.feature2, 18)
        TextViewUtils.applyTextSize(binding.feature2Sub, 14)
        TextViewUtils.applyTextSize(binding.feature3, 18)
        // Both buttons use the same close path as the back press, so all three ways out behave the
        // same.
        binding.closeButton.setOnClickListener(PaywallCloseListener(this))
        binding.dismissButton.setOnClickListener(PaywallCloseListener(this))

        if (SettingPref.isIndianCurrency(requireContext())) {
            // The stored discount gets " Off" appended, so a stored value of "40%" gives the
            // argument "40% Off".
            val discountYearly = SettingPref.getDiscountYearly(requireContext()) + " Off"
            binding.buttonContinue.text = getString(R.string.subscribe_with_discount, discountYearly)
        } else {
            // The trial length shown here is fixed at 7 in the label text only.
            val freeDays = 7
            binding.buttonContinue.text = getString(R.string.try_n_days_for_free, freeDays)
        }
        binding.buttonContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This observer is tied to the fragment's own lifecycle rather than the view's,
                // and a new one is registered on each click. Every list it receives is passed to
                // PaywallProductsCoroutine once the fragment is started.
                paywallViewModel.products().observe(this@PaywallFragment, object : Observer<Any?> {
                    override fun onChanged(o: Any?) {
                        val v = o as ArrayList<*>?
                        lifecycleScope.launchWhenStarted(PaywallProductsCoroutine(this, v, null))
                    }
                })
            }
        })

        // A remote title replaces the layout text only when it is non-empty, and literal
        // backslash-n sequences become real line breaks, so "Learn\nfaster" shows on two lines.
        if (this.location == PaywallLocation.FIRST_LESSON_COMPLEETE) {
            val title = RemoteConfig.getFirstLessonPaywallTitle(requireContext())
            if (!title.isNullOrEmpty()) {
                binding.paywallMessage.text = title.replace("\\n", "\n")
            }
        } else if (this.location == PaywallLocation.ONBOARDING_LEVEL_TEST) {
            val title = RemoteConfig.getOnboardingLevelTestPaywallTitle(requireContext())
            if (!title.isNullOrEmpty()) {
                binding.paywallMessage.text = title.replace("\\n", "\n")
            }
        }
        // A null user level result is ignored, and a non-null one is handed to
        // PaywallUserLevelCoroutine.
        userLevelViewModel.loadUserLevel().observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val it = (o as UserLevelResult).result
                if (it != null) {
                    lifecycleScope.launchWhenCreated(PaywallUserLevelCoroutine(this, it, null))
                }
            }
        })
        // Unlike premium and loading, productList is observed with the fragment itself as owner,
        // so this observer is not removed when the view is destroyed.
        paywallViewModel.productList.observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val it = o as ProductListResult?
                lifecycleScope.launchWhenStarted(PaywallProductListCoroutine(this, it, null))
            }
        })
        paywallViewModel.premium.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val it = o as Boolean?
                lifecycleScope.launchWhenStarted(PaywallPremiumCoroutine(this, it, null))
            }
        })
        paywallViewModel.loading.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val it = o as Boolean?
                lifecycleScope.launchWhenStarted(PaywallLoadingCoroutine(this, it, null))
            }
        })
        return binding.root
    }

    /**
     * Holds the owning fragment only so that the back press can call closePaywall on it.
     */
    class PaywallDialog: Dialog {
        private val fragment: PaywallFragment

        constructor(fragment: PaywallFragment, context: Context, style: Int): super(context, style) {
            this.fragment = fragment
        }
        override fun onBackPressed() {
            closePaywall(fragment)
        }
    }

    class PaywallCloseListener(private val fragment: PaywallFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            closePaywall(fragment)
        }
    }

    companion object {
        const val PAYWALL_NO_FLAGS = 0
        fun closePaywall(fragment: PaywallFragment) {
            // When a "welcome_premium" fragment is present, closing restarts the app at
            // SplashActivity instead of posting a cancel result.
            if (fragment.parentFragmentManager.findFragmentByTag("welcome_premium") != null) {
                fragment.activity?.let { activity ->
                    with(activity) {
                        // finishAffinity closes this activity and those below it in the same task,
                        // and SplashActivity then starts with FLAG_ACTIVITY_NEW_TASK.
                        finishAffinity()
                        startActivity(
                            Intent(
                                this,
                                SplashActivity::class.java
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                    }
                }
                return
            }
            // location is lateinit, so this read fails if onCreate has not run yet.
            val location = fragment.location
            if (location === PaywallLocation.FIRST_LESSON_COMPLEETE) {
                logEvent("cancel", "notnow_paywall_lesson")
            }
            // The dialog is not dismissed here. The cancel flag goes only to whichever listener is
            // registered for "paywall_response".
            fragment.setFragmentResult("paywall_response", bundleOf("cancel" to true))
        }
    }
}

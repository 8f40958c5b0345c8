/*
 * Shows the subscription screen: onCreate requests the product list, observes the product,
 * loading, purchase, navigation and toast LiveData, and logs a visit. A loading dialog held in
 * dialog is shown once the activity starts and is dismissed and cleared in onDestroy. Each resume
 * also launches a conditional push update in the product view model's scope.
 */
package com.jalnelia.mangolingo.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics2.Analytics
import app.observers.InjectedSubscribeActivity
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.ObserverRouter
import app.observers.SubscribeStartDestinationContinuation
import app.ui.effects.showLoadingDialog
import app.util.setDarkStatusBar
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import navigation.NavigationHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import product.billing.updateConditionalPush

class SubscribeActivity : InjectedSubscribeActivity() {
    var dialog: AlertDialog? = null

    val paymentViewModel: NavigationHelper by viewModels()
    val productViewModel: ProductViewModel by viewModels()

    // Shows the existing dialog again, or creates it the first time
    val showDialogJob: Job = lifecycleScope.launchWhenStarted {
        val current = dialog
        if (current != null) {
            if (!current.isShowing) {
                dialog?.show()
            }
        } else {
            dialog = showLoadingDialog(this@SubscribeActivity, false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This is called after super so that the slide-down exit animation replaces the default
        // one for this finish.
        overridePendingTransition(0, R.anim.nav_slide_out_down)
    }

    /**
     * The value is fixed to true and depends on no state.
     */
    override val isLoggedIn: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDarkStatusBar()

        setContentView(R.layout.activity_subscribe)

        lifecycleScope.launchWhenResumed(SubscribeStartDestinationContinuation(this))
        // Because this is tied to lifecycleScope, the product request is cancelled if the activity
        // is destroyed before it finishes.
        lifecycleScope.launch {
            productViewModel.requestProductList()
        }

        productViewModel.productsResult.observe(this, ObserverDispatcher2(this, 0))
        productViewModel.productLoading.observe(this, LiveDataObserver2(this, 1))

        productViewModel.purchaseInProgressEvent.observe(this, ObserverDispatcher(this, 0))
        paymentViewModel.navigationEvent.observe(this, ObserverRouter(this, 0))

        productViewModel.toastMessage.observe(this, LiveDataObserver(this, 0))
        Analytics.logEventWithSuffix("visit", "subscription_page")
    }

    /**
     * Dismiss and drop the dialog before the window goes away; a later show creates a new dialog.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        with(productViewModel) {
            // Because this uses viewModelScope, the work outlives a configuration change of the
            // activity, and each resume starts another launch.
            viewModelScope.launch { updateConditionalPush() }
        }
    }
}

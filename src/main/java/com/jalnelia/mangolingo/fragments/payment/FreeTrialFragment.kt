/*
 * Shows the free-trial paywall and reacts to the activity-scoped paywall view model. Each value
 * from the loading, alert, finish and product LiveData is passed to a suspend handler inside a
 * coroutine that waits until the fragment is STARTED. The loading flag drives one shared job that
 * shows the loading dialog, or creates it if none exists. The close and subscribe buttons share
 * one listener class, told apart by an index.
 */
package com.jalnelia.mangolingo.fragments.payment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import app.core.main.databinding.FragmentFreeTrialBinding
import app.core.main.viewmodels.PaywallViewModel
import app.core.main.viewmodels.SubscriptionViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.createLoadingDialog
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.repositories.ProductListResult

class FreeTrialFragment : Fragment() {
    private lateinit var binding: FragmentFreeTrialBinding
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()
    private val freeTrialViewModel: PaywallViewModel by activityViewModels()
    /**
     * Kept between calls so that a later false can dismiss the same dialog; it is null until a
     * dialog is created and again after dismissal.
     */
    private var loadingDialog: Dialog? = null

    /**
     * True starts the shared dialog job and suspends until it completes; false cancels that job,
     * then dismisses and drops any dialog.
     */
    private suspend fun setLoadingScreenVisible(visibility: Boolean) {
        if (visibility) {
            showDialogJob.start()
            showDialogJob.join()
        } else {
            showDialogJob.cancel()
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Launched when this field is initialised during construction, then suspended until the
     * fragment reaches STARTED. It shows an existing hidden dialog, or otherwise builds one
     * through createLoadingDialog.
     */
    private val showDialogJob = lifecycleScope.launchWhenStarted {
        loadingDialog?.let {
            if (!it.isShowing) {
                loadingDialog?.show()
            }
        } ?: kotlin.run {
            loadingDialog = createLoadingDialog(requireContext(), false, 500L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so a return to this screen from the back stack logs the
        // event again.
        logEvent(eventName = "visit_subscription", event = "start")
        binding = FragmentFreeTrialBinding.inflate(inflater, container, false)

        binding.closeButton.setOnClickListener(
            ButtonClickListener(0, this)
        )
        binding.subscribeButton.setOnClickListener(
            ButtonClickListener(1, this)
        )

        // Bound to the view lifecycle, so these observers are removed with the view; each callback
        // also waits for STARTED before it runs.
        freeTrialViewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            lifecycleScope.launchWhenStarted { setLoadingScreenVisible(it) }
        })
        freeTrialViewModel.alertLiveData.observe(viewLifecycleOwner, Observer {
            lifecycleScope.launchWhenStarted { onAlertChanged(it) }
        })
        freeTrialViewModel.finishLiveData.observe(viewLifecycleOwner, Observer {
            lifecycleScope.launchWhenStarted { onFinishChanged(it) }
        })
        freeTrialViewModel.productsLiveData.observe(viewLifecycleOwner, Observer {
            lifecycleScope.launchWhenStarted { onProductsLoaded(it) }
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Subscription state reaches its handler directly, without the STARTED-gated coroutine
        // that the four observers above use.
        freeTrialViewModel.subscriptionState().observe(viewLifecycleOwner, Observer {
            onSubscriptionStateChanged(it)
        })
    }

    private suspend fun onAlertChanged(show: Boolean?) {

    }

    private suspend fun onFinishChanged(finish: Boolean?) {

    }

    private suspend fun onProductsLoaded(result: ProductListResult?) {

    }

    private fun onSubscriptionStateChanged(state: Any?) {

    }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Holds the fragment and picks its action by index: 0 finishes the host activity, 1 navigates,
     * and any other value throws.
     */
    private class ButtonClickListener(
        private val index: Int,
        private val fragment: FreeTrialFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    fragment.activity?.finish()
                }
                1 -> {
                    // Built with no options, so the navigation uses the destination's defaults.
                    val options = navOptions {
                    }
                    fragment.subscriptionViewModel.navigate(R.id.subscribeListFragment, navOptions = options)
                }
                else -> throw NullPointerException()
            }
        }
    }
}

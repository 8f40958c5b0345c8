/*
 * Runs the onboarding signup survey screen. It takes page, level and card, and completion state
 * from activity-scoped view models and turns each page change into a SurveyPageContinuation run
 * once the fragment is started. Back presses are registered with the activity's dispatcher in
 * onAttach and removed in onDetach. The callback first asks the view model to step back a page,
 * and only if that returns false does it show an OK/Cancel confirm dialog. setBackgroundColor and
 * launchWithRangeLottieAnim hand their work to coroutines that wait for the STARTED state.
 */
package com.jalnelia.mangolingo.fragments.splash.sign

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import app.binding.DialogOkCancelBinding
import app.binding.FragmentSignupBinding
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel
import app.injection.LiveDataObserver
import app.injection.ObserverRouter
import app.signup.CancelDialogCoroutine
import app.signup.SetBackgroundColorContinuation
import app.signup.SignupBackPressContinuation
import app.signup.SignupHiltFragment
import app.signup.SignupToolbarCoroutine
import app.signup.SurveyPageContinuation
import kotlinx.coroutines.launch
import binding.autoCleared

class SignupFragment : SignupHiltFragment() {
    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with other fragments of the same activity.
     */
    val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
    val splashViewModel: SplashViewModel by activityViewModels()

    var binding: FragmentSignupBinding by autoCleared()

    /**
     * The callback is enabled from construction, so it takes back presses as soon as onAttach adds
     * it.
     */
    private val backPressedCallback = BackPressedCallback()

    /** The background colour last set; SetBackgroundColorContinuation animates from it. */
    var currentIndex = 0

    /**
     * It is added without a lifecycle owner, so it stays registered until onDetach removes it. If
     * the context is not a ComponentActivity, no callback is added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_signup, container, false)
        binding = FragmentSignupBinding.bind(view)

        // The toolbar's navigation button goes through the activity's back handling, so both
        // paths step back or confirm in the same way.
        binding.toolbar.setNavigationOnClickListener {
            // This runs in the fragment's lifecycleScope rather than the view's, so it is
            // cancelled only when the fragment itself is destroyed.
            lifecycleScope.launch { SignupBackPressContinuation(this@SignupFragment)() }
        }

        // Each page change shows the page, its colours and its progress step.
        onBoardingViewModel.pageState.observe(viewLifecycleOwner) { (page, direction) ->
            lifecycleScope.launchWhenStarted { SurveyPageContinuation(page, this@SignupFragment, direction)() }
        }
        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        onBoardingViewModel.userLevelAndCardState.observe(viewLifecycleOwner, ObserverRouter(this, 14))
        onBoardingViewModel.completionState.observe(viewLifecycleOwner, LiveDataObserver(this, 16))
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // Removing the callback here balances the add in onAttach, so attaching again does not
        // leave a second callback registered.
        backPressedCallback.remove()
    }

    /**
     * launchWhenStarted suspends while the fragment is below STARTED, so a colour requested while
     * stopped is applied on return. The call returns the Job.
     */
    fun setBackgroundColor(color: Int) =
        lifecycleScope.launchWhenStarted { SetBackgroundColorContinuation(this@SignupFragment, color)() }

    /** Tints the toolbar, progress bar and title with [colorRes] and shows the page title [titleRes]. */
    fun launchWithRangeLottieAnim(colorRes: Int, titleRes: Int) =
        lifecycleScope.launchWhenStarted { SignupToolbarCoroutine(colorRes, titleRes, this@SignupFragment).invokeSuspend() }

    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Only when moveToPreviousPage returns false does the confirm dialog appear; otherwise
            // the back press only changes the page.
            if (!onBoardingViewModel.moveToPreviousPage()) {
                requireContext().let { context ->
                    val dialogBind = DialogOkCancelBinding.inflate(LayoutInflater.from(context))
                    // show() returns the shown AlertDialog, so `dialog` is the instance that both
                    // buttons later act on.
                    val dialog = AlertDialog.Builder(context).apply {
                        setView(dialogBind.root)
                    }.show().apply {
                        // The transparent window background leaves only the custom layout visible,
                        // without the default dialog frame behind it.
                        window?.setBackgroundDrawable(
                            ColorDrawable(
                                Color.TRANSPARENT
                            )
                        )
                    }

                    with(dialogBind) {
                        titleText.text = getString(R.string.are_you_sure)
                        contentText.text = getString(R.string.progress_cancel_message)

                        okButton.setText(R.string.ok)
                        okButton.setOnClickListener {
                            // Confirming logs out and restarts the splash screen. Cancelling only
                            // dismisses the dialog.
                            CancelDialogCoroutine(this@SignupFragment, dialog).invokeSuspend()
                        }
                        cancelButton.setText(R.string.cancel)
                        // Cancel only closes the dialog and leaves the onboarding page state as it
                        // was.
                        cancelButton.setOnClickListener { dialog.dismiss() }
                    }
                }
            }
        }
    }
}

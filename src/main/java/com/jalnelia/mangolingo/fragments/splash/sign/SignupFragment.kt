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
import com.jalnelia.mangolingo.databinding.FragmentSignupBinding
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel
import signupbase.Hilt_SignupFragment
import binding.autoCleared

/**
 * Signup flow screen. Both view models are activity-scoped, so page, colour and completion state
 * are shared with the hosting activity.
 */
class SignupFragment : Hilt_SignupFragment() {
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
    private val splashViewModel: SplashViewModel by activityViewModels()

    private var binding: FragmentSignupBinding by autoCleared()

    /**
     * Created enabled, so every back press reaches this callback from attach until detach.
     */
    private val backPressedCallback = BackPressedCallback()
    private var currentIndex = 0

    /**
     * The callback is added on attach and removed on detach, so back handling follows the
     * fragment's attachment rather than its view.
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

        // The toolbar's navigation button reuses the back handling, so both paths step back or
        // confirm in the same way.
        binding.toolbar.setNavigationOnClickListener {
            backPressedCallback.handleOnBackPressed()
        }

        onBoardingViewModel.pageState.observe(viewLifecycleOwner) {
            // The previous page is passed before currentIndex is updated. For example, moving from
            // page 2 to page 3 calls launchWithRange(2, 3).
            launchWithRange(currentIndex, it)
            currentIndex = it
        }
        onBoardingViewModel.userLevelAndCardState.observe(viewLifecycleOwner) {
            launchBackground(it.second)
        }
        onBoardingViewModel.completionState.observe(viewLifecycleOwner) {
            // Only a true first value starts the main screen. A false value is ignored.
            if (!it.first)
                return@observe

            MainActivity.createIntentStartNewTask(requireContext(), it.second.course)
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        backPressedCallback.remove()
    }

    private fun launchBackground(color: Int) =
        lifecycleScope.launchWhenStarted {
            with(binding) {
                root.setBackgroundColor(color)
            }
        }

    private fun launchWithRange(oldIndex: Int?, newIndex: Int?) =
        lifecycleScope.launchWhenStarted {
            with(binding) {
                // Pages 0 to 7 have titles. Any other index, including null, clears the title.
                val titleText = when (newIndex) {
                    0 -> R.string.intro_all_in_one
                    1 -> R.string.intro_content_title_step1
                    2 -> R.string.intro_content_title_step2
                    3 -> R.string.intro_content_title_step3
                    4 -> R.string.intro_content_title_step4
                    5 -> R.string.intro_content_title_step5
                    6 -> R.string.intro_content_title_step6
                    7 -> R.string.intro_content_title_done
                    else -> null
                }
                if (titleText != null) title.setText(titleText) else title.text = ""
            }
        }

    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The dialog appears only when there is no previous page to move to.
            if (!onBoardingViewModel.moveToPreviousPage()) {
                requireContext().let { context ->
                    val dialogBind = DialogOkCancelBinding.inflate(LayoutInflater.from(context))
                    val dialog = AlertDialog.Builder(context).apply {
                        setView(dialogBind.root)
                    }.show().apply {
                        // A transparent window background lets the inflated layout's own shape
                        // show.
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
                            // Confirming reports LogOut to the splash view model. Cancelling only
                            // dismisses the dialog.
                            splashViewModel.handleFailure(AppMessage.LogOut)
                            dialog.cancel()
                        }
                        cancelButton.setText(R.string.cancel)
                        cancelButton.setOnClickListener { dialog.dismiss() }
                    }
                }
            }
        }
    }
}

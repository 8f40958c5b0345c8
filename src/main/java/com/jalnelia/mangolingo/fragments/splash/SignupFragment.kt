/*
 * Runs a paged signup flow driven by LevelTestViewModel. It observes the view model's page and
 * direction pairs and redraws a progress bar, animating one step when a direction is given. Back
 * presses from both the system and the toolbar go to the view model's prev(). When there is no
 * earlier page, the first press shows a toast and a second press finishes the activity. Results
 * posted by child fragments under three keys are forwarded to the view model as survey restart,
 * next page or paywall response.
 */
package com.jalnelia.mangolingo.fragments.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentSignupBinding
import com.jalnelia.mangolingo.util.AnimationDirection
import com.jalnelia.mangolingo.viewmodels.AccountViewModel
import com.jalnelia.mangolingo.viewmodels.LevelTestViewModel
import com.jalnelia.mangolingo.viewmodels.PaywallViewModel
import com.jalnelia.mangolingo.viewmodels.SignupPage
import kotlinx.coroutines.launch
import androidx.appcompat.view.ContextThemeWrapper

class SignupFragment : Fragment() {

    companion object {
        const val startIndex = 0
    }

    private val signupViewModel: LevelTestViewModel by activityViewModels()
    private val secondaryViewModel: AccountViewModel by activityViewModels()
    private val tertiaryViewModel: PaywallViewModel by activityViewModels()
    private lateinit var binding: FragmentSignupBinding

    private var pendingJob: ContextThemeWrapper? = null
    private var retryCount = 0

    // Set after the first back press on the first page; a second press closes the activity
    private var exitPending = false
    /**
     * Enabled from creation. prev() reports whether the flow moved back, and any successful move
     * clears exitPending so a later first-page press warns again before exiting.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val hasMove = signupViewModel.prev()
            if (hasMove) {
                exitPending = false
            } else {
                if (!exitPending) {
                    exitPending = true
                    // Skipped silently if the fragment is detached and has no context.
                    context?.let { Toast.makeText(it, R.string.ready_finish, Toast.LENGTH_SHORT).show() }
                } else {
                    activity?.finish()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBackPressedDispatcherOwner) context.onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignupBinding.inflate(inflater, container, false).apply {
            toolbar.setNavigationOnClickListener {
                // Routing through the activity's onBackPressed sends toolbar clicks through the
                // dispatcher to backCallback, so they behave exactly like the system back button.
                lifecycleScope.launchWhenStarted { activity?.onBackPressed() }
            }
        }

        // The observer is bound to the view lifecycle, so it stops with the view, and a null pair
        // is ignored.
        signupViewModel.pageLiveData.observe(viewLifecycleOwner) { pair ->
            pair?.let { (page, direction) ->
                lifecycleScope.launchWhenStarted {
                    val pageIndex = signupViewModel.pages.indexOf(page)
                    // A null direction means the page was set without a move, so the bar jumps to
                    // its value instead of animating.
                    if (direction == null) {
                        launchLevelCoroutine(pageIndex)
                    } else {
                        updateProgress(pageIndex, direction)
                        launchPageCoroutine(pageIndex)
                    }
                }
            }
        }
        return binding.root
    }

    private fun launchLevelCoroutine(index: Int) =
        lifecycleScope.launchWhenStarted {
            retryCount = 0
            updateProgress(index)
        }

    private fun launchPageCoroutine(index: Int) = lifecycleScope.launchWhenStarted {
        retryCount = index
    }

    // Each page takes an equal share of the bar; one more share is reserved when the user name page is absent
    private fun updateProgress(index: Int, direction: AnimationDirection? = null) {
        val pages = signupViewModel.pages
        // The divisor gains one extra share when USER_NAME is absent. For example, with four pages
        // including USER_NAME, base is 100/4 = 25, and without it base is 100/5 = 20.
        val next = if (pages.contains(SignupPage.USER_NAME)) 0 else 1
        // Integer division truncates, so with three pages and USER_NAME present, base is 33.
        val base = 100 / (pages.size + next)
        when (direction) {
            AnimationDirection.Foreward -> {
                // Moving forward animates from the previous share to the current one. For example,
                // with index 2 and base 25, the bar goes from 25 to 50.
                val progressStart = (index - 1) * base
                val progressEnd = index * base
                binding.progress.setProgress(progressStart)
                ObjectAnimator.ofInt(binding.progress, "progress", progressStart, progressEnd).run {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Pins the end value once the animator finishes. This also happens on
                            // cancel, because cancelling an animator calls onAnimationEnd too.
                            binding.progress.setProgress(progressEnd)
                        }
                    })
                    start()
                }
            }
            AnimationDirection.Backward -> {
                // Moving backward starts one share above the current page. For example, with index
                // 2 and base 25, the bar goes from 75 down to 50.
                val progressStart = (index + 1) * base
                val progressEnd = index * base
                binding.progress.setProgress(progressStart)
                ObjectAnimator.ofInt(binding.progress, "progress", progressStart, progressEnd).run {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.progress.setProgress(progressEnd)
                        }
                    })
                    start()
                }
            }
            // For example, index 3 with base 25 sets the bar to 75 at once.
            null -> binding.progress.setProgress(index * base)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback so back presses are no longer intercepted while this fragment has
        // no view.
        backCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Re-register the back callback for each new view; onDestroyView removes it.
        val host = context
        if (host is OnBackPressedDispatcherOwner) {
            backCallback.remove()
            host.onBackPressedDispatcher.addCallback(backCallback)
        }
        // Each listener is tied to viewLifecycleOwner, so it is cleared when the view is destroyed
        // and registered again on the next onViewCreated.
        childFragmentManager.setFragmentResultListener("restart_level_test", viewLifecycleOwner) { _, _ ->
            lifecycleScope.launch {
                signupViewModel.runSurvey()
            }
        }
        childFragmentManager.setFragmentResultListener("complete_level_test", viewLifecycleOwner) { _, _ ->
            lifecycleScope.launch {
                signupViewModel.next()
            }
        }
        childFragmentManager.setFragmentResultListener("paywall_response", viewLifecycleOwner) { _, _ ->
            lifecycleScope.launch {
                signupViewModel.onPaywallResponse()
            }
        }
    }
}

/*
 * Runs the lesson-end screen, wiring continue, restart and back actions to view models shared with
 * the host activity. onAttach collects optional host callbacks and registers the back handler.
 * onCreateView builds the binding, turns the status bar white and observes lesson results, passing
 * each one to ResultObserverCoroutine. A back press either hands off to NavigationViewModel or
 * navigates up inside the child nav host and relabels the continue button. Child fragments ask to
 * restart through the "restart_lesson" fragment result.
 */
package com.jalnelia.mangolingo.fragments.lesson.lesson_end

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.logScreen
import kotlinx.coroutines.launch
import lingo.app.core.databinding.FragmentLessonEndBinding
import lingo.app.core.listeners.LessonEndListener
import lingo.app.core.listeners.ReviewListener
import lingo.app.core.model.viewmodels.ActivityViewModel
import lingo.app.core.model.viewmodels.LessonEndViewModel
import lingo.app.core.model.viewmodels.LessonResult
import lingo.app.core.model.viewmodels.NavigationViewModel
import lingo.app.core.model.viewmodels.ReviewLoadCoroutine
import lingo.app.core.ui.lesson.callbacks.StatusBarColorListener
import lingo.app.core.ui.lesson.coroutines.RestartLessonCoroutine
import lingo.app.core.ui.lesson.coroutines.ResultObserverCoroutine

class LessonEndFragment : Fragment() {
    /**
     * Assigned in onCreateView; the back handler and click listeners read it, so using it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLessonEndBinding

    /**
     * Stays null when the host does not implement the interface. setStatusBarColor then does
     * nothing.
     */
    private var statusBarColorListener: StatusBarColorListener? = null
    private var lessonEndListener: LessonEndListener? = null
    private var reviewListener: ReviewListener? = null

    /**
     * Scoped to the activity, so these instances are shared with other fragments of the same host.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val lessonEndViewModel: LessonEndViewModel by activityViewModels()
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StatusBarColorListener) {
            statusBarColorListener = context
        }
        if (context is OnBackPressedDispatcherOwner) {
            // Registered without a lifecycle owner, so the callback stays active until remove() is
            // called.
            context.onBackPressedDispatcher.addCallback(backPressedCallback)
        }
        if (context is LessonEndListener) {
            lessonEndListener = context
        }
        if (context is ReviewListener) {
            reviewListener = context
        }
    }

    /**
     * Enabled from creation. Added to the host's dispatcher in onAttach and again when the view
     * is created, and removed in onDestroyView.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            lifecycleScope.launchWhenStarted {
                // Requires a child fragment with id nav_host_fragment; without one the !! throws.
                val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment)
                val navController = NavHostFragment.findNavController(navHostFragment!!)
                // With no earlier entry to return to, back navigation is left to the shared NavigationViewModel.
                if (navController.previousBackStackEntry == null) {
                    navigationViewModel.goBack()
                } else {
                    navController.navigateUp()
                    // Reloads review data in the view model's own scope, so the load is tied to
                    // the view model rather than this fragment.
                    lessonEndViewModel.viewModelScope.launch(block = ReviewLoadCoroutine(lessonEndViewModel))
                    // A missing destination maps to -1 and takes the else branch.
                    val currentId = navController.currentDestination?.id ?: -1
                    // to change buttons
                    when (currentId) {
                        R.id.reviewOverviewFragment -> {
                            binding.continueBtn.setText(R.string.continue_text)
                        }

                        R.id.reviewWordFragment -> {
                            binding.continueBtn.setText(R.string.continue_text)
                        }

                        R.id.reviewVideoFragment -> {
                            binding.continueBtn.setText(R.string.done)
                        }

                        else -> {
                            binding.continueBtn.setText(R.string.continue_text)
                        }
                    }
                }
            }
        }
    }

    private fun setStatusBarColor(color: Int) {
        statusBarColorListener?.setStatusBarColor(color)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            FragmentLessonEndBinding.inflate(inflater)
        val host = context
        if (host is StatusBarColorListener) {
            statusBarColorListener = host
        }
        if (host is OnBackPressedDispatcherOwner) {
            // The dispatcher tries the most recently added callback first, so removing and
            // re-adding puts this handler on top without registering it twice.
            backPressedCallback.remove()
            host.onBackPressedDispatcher.addCallback(backPressedCallback)
        }
        // Only takes effect when the host implements StatusBarColorListener.
        setStatusBarColor(Color.rgb(255, 255, 255))
        lifecycleScope.launch {
            // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
            lessonEndViewModel.resultLiveData.observe(viewLifecycleOwner, resultObserver)
            binding.continueBtn.setOnClickListener {
                lifecycleScope.launchWhenStarted {
                    lessonEndViewModel.continueLesson()
                }
            }
            binding.restartBtn.setOnClickListener {
                lifecycleScope.launchWhenStarted {
                    // The restart coroutine is launched as a second launchWhenStarted inside the
                    // first, so it also waits for the STARTED state.
                    lifecycleScope.launchWhenStarted(RestartLessonCoroutine(this@LessonEndFragment))
                }
            }
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        statusBarColorListener = null
        // Detaches the back handler so back presses cannot reach a binding whose view is gone.
        backPressedCallback.remove()
    }

    override fun onStop() {
        super.onStop()
        // Logs the "result" screen every time the fragment stops.
        logScreen("result")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the view lifecycle, so the listener is dropped in onDestroyView and set again
        // with each new view.
        childFragmentManager.setFragmentResultListener(
            "restart_lesson",
            viewLifecycleOwner
        ) { _: String, result: Bundle ->
            lifecycleScope.launchWhenStarted {
                // A missing "confirm" key counts as false and restarts here; true passes the
                // request up to the parent fragment.
                if (result.getBoolean("confirm", false)) {
                    parentFragment?.setFragmentResult("restart_lesson", Bundle())
                } else {
                    lifecycleScope.launchWhenStarted(RestartLessonCoroutine(this@LessonEndFragment))
                }
            }
        }
    }

    /**
     * Each emitted result starts its own coroutine, which runs once the fragment is started.
     */
    private val resultObserver = Observer<LessonResult> { result ->
        lifecycleScope.launchWhenStarted(ResultObserverCoroutine(this@LessonEndFragment, result))
    }

    companion object
}

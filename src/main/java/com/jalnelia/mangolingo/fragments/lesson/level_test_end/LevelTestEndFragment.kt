/*
 * Hosts the end-of-level-test screen, whose page is driven by results from an activity-scoped
 * LevelTestEndViewModel. Each time the view is created, it asks the host activity to dismiss, but
 * only if the activity implements DismissCallback. It then inflates the layout and observes
 * levelTestResult for the view's lifetime. Each result pops the current destination of the
 * NavController found from the root view, navigates to the result's destination with its arguments
 * and options, then reports the result shown.
 */
package com.jalnelia.mangolingo.fragments.lesson.level_test_end

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.popup.DismissCallback
import binding.autoCleared
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.launch
import levelend.LevelTestEndBaseFragment
import levelend.LevelTestEndFinishContinuation
import viewmodel.LevelTestEndViewModel

class LevelTestEndFragment : LevelTestEndBaseFragment() {
    private val viewModel by activityViewModels<LevelTestEndViewModel>()

    /**
     * Set in onAttach only when the context implements DismissCallback, and cleared in onDetach so
     * the activity is not held after detaching.
     */
    private var host: DismissCallback? = null
    private var navHostFragment by autoCleared<View>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DismissCallback) {
            host = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        host?.onDismiss()
        val view = inflater.inflate(R.layout.fragment_level_test_end, container, false)
        navHostFragment = view
        lifecycleScope.launch {
            viewModel.levelTestResult.observe(viewLifecycleOwner) { result ->
                lifecycleScope.launch {
                    // Replace the current destination of the nested navigation host.
                    val navController = Navigation.findNavController(navHostFragment)
                    // Popping first turns the navigate into a replacement, so Back does not return
                    // to the page being replaced.
                    navController.popBackStack()
                    navController.navigate(result.destinationId, result.args, result.options)
                    viewModel.onResultShown()
                }
            }
        }
        return navHostFragment
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A child fragment posting this key pops this whole fragment from the outer navigation
        // stack and ends the level test's activity (its launcher gets the result set before).
        childFragmentManager.setFragmentResultListener(
            "complete_level_test", viewLifecycleOwner
        ) { _, _ -> findNavController().popBackStack(); LevelTestEndFinishContinuation(this).invokeSuspend() }
    }
}

/*
 * Displays a problem view that reacts to two streams of the activity-scoped ProblemViewModel.
 * fabAction updates go to ListeningStateCoroutine, and problem results accepted by
 * shouldHandleResult go to ListeningResultCoroutine. Both are started with
 * lifecycleScope.launchWhenStarted, so they run only while the fragment is at least started. The
 * ProblemCallbacks methods return one fixed job for each outcome.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.main.base.problem.ProblemCallbacks
import app.core.main.databinding.FragmentSpellingBeeListeningBinding
import app.core.main.ui.problem.ListeningResultCoroutine
import app.core.main.ui.problem.ListeningStateCoroutine
import app.core.main.ui.problem.ProblemResultHandler
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.db.correctJob
import com.jalnelia.mangolingo.db.shouldHandleResult
import com.jalnelia.mangolingo.db.timeoutJob
import com.jalnelia.mangolingo.db.wrongJob
import com.jalnelia.mangolingo.repositories.ProblemResult
import kotlinx.coroutines.Job

class SpellingBeeListeningFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentSpellingBeeListeningBinding
    private val viewModel: ProblemViewModel by activityViewModels()
    private val trackingIds = arrayOf("H1")

    override fun getTrackingIds(): Array<String> {
        return trackingIds
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpellingBeeListeningBinding.inflate(inflater)
        // Children of the container are clipped to its outline shape.
        binding.container.clipToOutline = true
        // Both observers are bound to viewLifecycleOwner and are added again each time the view is
        // recreated.
        viewModel.problemResult.observe(viewLifecycleOwner, resultObserver)
        viewModel.fabAction.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            // No filtering happens here: every value, null included, is passed on to
            // ListeningStateCoroutine.
            override fun onChanged(value: Boolean?) {
                lifecycleScope.launchWhenStarted(ListeningStateCoroutine(this, value, null))
            }
        })
        return binding.getRoot()
    }

    private val resultObserver = object : Observer<ProblemResult> {
        override fun onChanged(value: ProblemResult) {
            // Results rejected by shouldHandleResult are dropped without starting a coroutine.
            if (shouldHandleResult(value)) {
                lifecycleScope.launchWhenStarted(ListeningResultCoroutine(this, value, null))
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Each callback returns its job whatever result is passed: correctJob(), wrongJob() or
     * timeoutJob().
     */
    override fun getSolved(result: ProblemResult?): Job = correctJob()

    override fun getStuck(result: ProblemResult?): Job = wrongJob()

    override fun getTimeOver(result: ProblemResult?): Job = timeoutJob()
}

/*
 * Displays a problem view driven by three streams of the activity-scoped ProblemViewModel.
 * fabAction updates go to ReadingStateCoroutine, non-null speedMatchPair values go to
 * ReadingPairCoroutine, and results accepted by shouldHandleResult go to ReadingResultCoroutine.
 * Each coroutine is started with lifecycleScope.launchWhenStarted, so it runs only while the
 * fragment is at least started. The ProblemCallbacks methods return one fixed job for each
 * outcome.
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
import app.core.main.databinding.FragmentSpellingBeeReadingBinding
import app.core.main.ui.problem.ProblemResultHandler
import app.core.main.ui.problem.ReadingPairCoroutine
import app.core.main.ui.problem.ReadingResultCoroutine
import app.core.main.ui.problem.ReadingStateCoroutine
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.db.correctJob
import com.jalnelia.mangolingo.db.shouldHandleResult
import com.jalnelia.mangolingo.db.timeoutJob
import com.jalnelia.mangolingo.db.wrongJob
import com.jalnelia.mangolingo.repositories.ProblemResult
import kotlinx.coroutines.Job

class SpellingBeeReadingFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    /**
     * Declared internal, so code elsewhere in the same module can reach the binding once
     * onCreateView has set it; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSpellingBeeReadingBinding
    private val viewModel: ProblemViewModel by activityViewModels()
    private var answer: String = ""
    private val trackingIds = arrayOf("M1")

    override fun getTrackingIds(): Array<String> {
        return trackingIds
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpellingBeeReadingBinding.inflate(inflater)
        // Children of the container are clipped to its outline shape.
        binding.container.clipToOutline = true
        viewModel.problemResult.observe(viewLifecycleOwner, resultObserver)
        // Every fabAction value, null included, is passed on without filtering.
        viewModel.fabAction.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(value: Boolean?) {
                lifecycleScope.launchWhenStarted(ReadingStateCoroutine(this, value, null))
            }
        })
        // This reads the same speedMatchPair LiveData that SpeedMatchFragment observes, so with
        // the shared ViewModel both react to the same pair values.
        viewModel.speedMatchPair.observe(viewLifecycleOwner, object : Observer<Pair<Int, Int>?> {
            override fun onChanged(value: Pair<Int, Int>?) {
                value?.let { pair ->
                    lifecycleScope.launchWhenStarted(ReadingPairCoroutine(this, pair, null))
                }
            }
        })
        return binding.getRoot()
    }

    private val resultObserver = object : Observer<ProblemResult> {
        override fun onChanged(value: ProblemResult) {
            // Results rejected by shouldHandleResult are dropped without starting a coroutine.
            if (shouldHandleResult(value)) {
                lifecycleScope.launchWhenStarted(ReadingResultCoroutine(this, value, null))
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

/*
 * Displays a six-option matching problem whose state lives in the activity-scoped
 * ProblemViewModel. onCreateView inflates the layout, attaches an OptionClickListener to each
 * option button with that button's position, and subscribes to four LiveData streams: the selected
 * pair, a progress triple, a score index and the problem result. Each update that gets through its
 * null or shouldHandleResult check goes to its own coroutine object, started with
 * lifecycleScope.launchWhenStarted so the UI work runs only while the fragment is at least
 * started. The ProblemCallbacks methods supply the jobs for the solved, stuck and timed-out
 * outcomes.
 */
package com.jalnelia.mangolingo.fragments.problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.main.base.problem.ProblemCallbacks
import app.core.main.databinding.FragmentSpeedMatchBinding
import app.core.main.ui.problem.DisappearAnimationListener
import app.core.main.ui.problem.OptionClickListener
import app.core.main.ui.problem.PairSelectionCoroutine
import app.core.main.ui.problem.ProblemResultHandler
import app.core.main.ui.problem.ProgressCoroutine
import app.core.main.ui.problem.ResultCoroutine
import app.core.main.ui.problem.ScoreUpdateCoroutine
import app.core.main.ui.problem.VibrateAnimationListener
import app.problem2.ProblemViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.correctJob
import com.jalnelia.mangolingo.db.shouldHandleResult
import com.jalnelia.mangolingo.db.timeoutJob
import com.jalnelia.mangolingo.db.wrongJob
import com.jalnelia.mangolingo.repositories.ProblemResult
import kotlinx.coroutines.Job

class SpeedMatchFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    private lateinit var binding: FragmentSpeedMatchBinding
    /**
     * Taken from the host activity's ViewModelStore, so any fragment in that activity using
     * activityViewModels shares this instance and its LiveData.
     */
    private val viewModel: ProblemViewModel by activityViewModels()
    private var firstIndex = -1
    private var secondIndex = -1
    private var defaultColor = -1
    private var pendingIndex = -1
    private var lastIndex = -1
    private val trackingIds = arrayOf("A1")

    override fun getTrackingIds(): Array<String> {
        return trackingIds
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so layout_ attributes on the root element are not resolved
        // against the container.
        binding = FragmentSpeedMatchBinding.inflate(inflater)
        // Children of the container are clipped to its outline shape.
        binding.container.clipToOutline = true
        // List order sets the index each listener reports, from optionOne at 0 to optionSix at 5.
        val buttons = listOf(binding.optionOne, binding.optionTwo, binding.optionThree, binding.optionFour, binding.optionFive, binding.optionSix)
        buttons.forEachIndexed { index, button ->
            button.setOnClickListener(OptionClickListener(button, index, this))
        }
        // A null theme means the color is read from the resource alone.
        defaultColor = resources.getColor(R.color.white_alpha_0d, null)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again on the next onCreateView. The observer fields are already set by then
        // because property initializers run when the fragment is constructed.
        viewModel.speedMatchPair.observe(viewLifecycleOwner, pairObserver)
        viewModel.problemResult.observe(viewLifecycleOwner, resultObserver)
        viewModel.speedMatchFlag.observe(viewLifecycleOwner, flagObserver)
        viewModel.speedMatchIndex.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                // A null index is ignored; any other value starts a ScoreUpdateCoroutine.
                integer?.let { set ->
                    lifecycleScope.launchWhenStarted(ScoreUpdateCoroutine(this, set, null))
                }
            }
        })
        binding.startTime = viewModel.speedMatchStartTime
        return binding.getRoot()
    }

    private val pairObserver = object : Observer<Pair<Int, Int>?> {
        override fun onChanged(value: Pair<Int, Int>?) {
            // Null pairs are skipped; every other pair goes to PairSelectionCoroutine.
            value?.let { pair ->
                lifecycleScope.launchWhenStarted(PairSelectionCoroutine(this, pair, null))
            }
        }
    }

    private val flagObserver = object : Observer<Triple<Int, Int, Boolean>?> {
        override fun onChanged(value: Triple<Int, Int, Boolean>?) {
            value?.let { triple ->
                lifecycleScope.launchWhenStarted(ProgressCoroutine(this, triple, null))
            }
        }
    }

    private val resultObserver = object : Observer<ProblemResult> {
        override fun onChanged(value: ProblemResult) {
            // Only results accepted by shouldHandleResult start a ResultCoroutine; others are
            // dropped here.
            if (shouldHandleResult(value)) {
                lifecycleScope.launchWhenStarted(ResultCoroutine(this, value, null))
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private fun animateDisappear(itemView: TextView) {
        val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.speed_match_disappear)
        animation.setAnimationListener(DisappearAnimationListener(itemView))
        itemView.startAnimation(animation)
    }

    private fun animateVibrate(itemView: TextView) {
        val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.speed_match_vibrate)
        animation.setAnimationListener(VibrateAnimationListener(this, itemView))
        itemView.startAnimation(animation)
    }

    /**
     * The job comes from correctJob() whatever result is passed. The two methods below do the same
     * with wrongJob() and timeoutJob().
     */
    override fun getSolved(result: ProblemResult?): Job = correctJob()

    override fun getStuck(result: ProblemResult?): Job = wrongJob()

    override fun getTimeOver(result: ProblemResult?): Job = timeoutJob()
}

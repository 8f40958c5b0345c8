/*
 * Keeps the scramble-word answer panel in step with the activity-scoped problem view model. It
 * copies the selected answer, blank and hint indices into local fields and toggles the root view's
 * visibility from scramble-visibility and word-score data. Most updates are deferred with
 * launchWhenStarted, so values arriving while the fragment is stopped apply on the next start.
 * Check and uncheck view updates are handed to problemCheck and problemUncheck, a video replay
 * hides the panel, and problemTypes reports the codes the panel serves.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.base.problem.ProblemCallbacks
import com.jalnelia.mangolingo.data.ProblemWordScore
import com.jalnelia.mangolingo.databinding.FragmentScrambleLayoutBinding
import com.jalnelia.mangolingo.db.problemCheck
import com.jalnelia.mangolingo.db.problemUncheck
import com.jalnelia.mangolingo.repositories.ProblemResult
import com.jalnelia.mangolingo.ui.problem.ProblemResultHandler
import com.jalnelia.mangolingo.utils.colorStateListOf
import com.jalnelia.mangolingo.viewmodels.audio.AudioSource
import com.jalnelia.mangolingo.viewmodels.audio.AudioViewModel
import com.jalnelia.mangolingo.viewmodels.problem.ProblemState
import app.problem2.ProblemViewModel
import kotlinx.coroutines.Job
import kotlin.Pair
import java.util.ArrayList

class ScrambleLayoutFragment : Fragment(), ProblemResultHandler, ProblemCallbacks {
    override fun updateViewWhenProblemChecked(result: ProblemResult): Job = problemCheck()
    override fun updateViewWhenProblemUnchecked(result: ProblemResult): Job = problemUncheck()
    /**
     * Hides the panel once started; only the scramble-visibility and word-score observers make it
     * visible again.
     */
    override fun updateViewWhenVideoReplayRequested(result: ProblemResult): Job =
        lifecycleScope.launchWhenStarted { binding.root.visibility = View.GONE }

    private lateinit var binding: FragmentScrambleLayoutBinding
    private lateinit var colorButtonAnswer: ColorStateList
    private lateinit var colorButtonBlank: ColorStateList
    private val problemVm: ProblemViewModel by activityViewModels()
    private val audioVm: AudioViewModel by activityViewModels()

    /**
     * -1 means none chosen, and each index is overwritten by its observer.
     */
    private var selectedIndex = -1
    private var blankIndex = -1
    private var answerIndex = -1
    private val blankSeparator: String = " ".repeat(5)

    /**
     * Two observers write this: problem results set it true for READY, and G3 audio sets it true
     * when not playing. Whichever ran last wins.
     */
    private var isReady = false
    /**
     * These are exact codes returned by problemTypes(), including the bare "G" beside "G3".
     */
    private val scrambleWords = arrayOf("F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "G", "G3")

    /**
     * Only the second element is kept, as the answer index: (2, 5) sets answerIndex to 5.
     */
    private val hintPositionObserver = Observer<Pair<Int, Int>?> { hintPairData ->
        if (hintPairData != null) lifecycleScope.launchWhenStarted { answerIndex = hintPairData.second }
    }

    /**
     * A null result counts as not ready, since its problemState is then null.
     */
    private val problemResultObserver = Observer<ProblemResult?> { result ->
        lifecycleScope.launchWhenStarted { isReady = result?.problemState == ProblemState.READY }
    }

    private val answerSelectObserver = Observer<Triple<Int, Int, String>?> { triple ->
        if (triple != null) lifecycleScope.launchWhenStarted { selectedIndex = triple.first }
    }

    private val blankSelectObserver = Observer<Pair<Int, Int>?> { pair ->
        if (pair != null) lifecycleScope.launchWhenStarted { blankIndex = pair.first }
    }

    /**
     * Null or empty lists change nothing, and neither does any list while blankWordIndex holds
     * null. Otherwise the answer selection is cleared to -1.
     */
    private val blankListObserver = Observer<MutableList<Triple<Int, Int, String>>?> { blankList ->
        if (!blankList.isNullOrEmpty()) {
            problemVm.blankWordIndex.value ?: return@Observer
            lifecycleScope.launchWhenStarted { selectedIndex = -1 }
        }
    }

    /**
     * The change is applied at once, not deferred. True shows the root and the scroll view, while
     * false hides only the root and leaves the scroll view's visibility as it was.
     */
    private val visibilityObserver = Observer<Boolean?> { isReady ->
        if (isReady != null) {
            binding.root.visibility = if (isReady) View.VISIBLE else View.GONE
            if (isReady) binding.scrambleScroll.visibility = View.VISIBLE
        }
    }

    /**
     * Empty scores make the panel INVISIBLE, keeping its layout space, whereas the visibility
     * observer uses GONE.
     */
    private val wordScoreObserver = Observer<ArrayList<ProblemWordScore>?> {
        it?.let { scores ->
            lifecycleScope.launchWhenStarted {
                binding.root.visibility = if (scores.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun problemTypes(): Array<String> = scrambleWords

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScrambleLayoutBinding.inflate(inflater)

        // init problem
        problemVm.problemResult.observe(viewLifecycleOwner, problemResultObserver)
        // init answer
        problemVm.selectedAnswer.observe(viewLifecycleOwner, answerSelectObserver)
        problemVm.selectedBlank.observe(viewLifecycleOwner, blankSelectObserver)
        problemVm.blankWords.observe(viewLifecycleOwner, blankListObserver)
        problemVm.isScrambleVisible.observe(viewLifecycleOwner, visibilityObserver)
        problemVm.wordScores.observe(viewLifecycleOwner, wordScoreObserver)

        // hint position
        problemVm.hintPosition.observe(viewLifecycleOwner, hintPositionObserver)

        // The root starts hidden but keeps its space until the visibility or word-score observers
        // reveal it.
        binding.root.visibility = View.INVISIBLE
        val background = resources.getColor(R.color.background_scramble_answer_surplus, null)
        colorStateListOf(background)
        colorButtonBlank = colorStateListOf(resources.getColor(R.color.background_scramble_answer_blank, null))

        // isReady becomes false only while G3 audio plays; a false or null playing state makes it
        // true.
        audioVm.isPlaying(AudioSource.G3).observe(viewLifecycleOwner, Observer<Boolean?> { isPlaying ->
            lifecycleScope.launchWhenStarted { isReady = isPlaying != true }
        })
        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Shows a multiple-choice problem whose choices are LinearLayout rows in choiceBox, each with a
 * TextView at child 0 and an ImageView at child 1. onCreateView reads the "type" argument, obtains
 * the problem view model and subscribes the color-tone, current-problem and hint-request
 * observers. showWordMeanings fills the row texts and attaches a click listener chosen by lesson
 * type. updateViewWhenAnswerWrong and updateViewWhenProblemDone restyle the row at selectedIndex
 * inside lifecycle-bound coroutines and return their Job, so selectedIndex must be set before
 * either one runs.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import anim.shakeView
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentMultipleChoiceBinding
import app.injection.ChoiceClickListener
import app.injection.HighlightChoiceClickListener
import app.injection.HiltMultipleChoiceFragment
import kotlinx.coroutines.Job
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverRouter
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel
import app.problem2.colorToneLiveData
import app.support.getProblemInfo
import app.util.stripQuotes
import app.util.tintDrawable

class MultipleChoiceFragment : HiltMultipleChoiceFragment(), ProblemRepository {
    var binding by autoCleared<FragmentMultipleChoiceBinding>()
    val choiceBinding get() = binding
    @JvmField var problemViewModel: ProblemViewModel? = null

    /**
     * Empty until onCreateView reads it from the arguments.
     */
    @JvmField var questionType: String = ""

    var lastClickedIndex = -1
    /**
     * Unless reassigned, opaque white.
     */
    var correctTextColor = Color.WHITE

    var answeredIndex = -1
    /**
     * At -1, getChildAt returns null, so both update methods leave the rows unchanged.
     */
    @JvmField var selectedIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultipleChoiceBinding.inflate(inflater)

        // Throws when there are no arguments or when "type" is missing or not a String.
        questionType = arguments?.get("type") as String

        problemViewModel = getProblemViewModel(false) {
            colorToneLiveData.observe(viewLifecycleOwner, wrongAnswerObserver)
            currentProblemLiveData.observe(viewLifecycleOwner, statusObserver)
            hintRequested.observe(viewLifecycleOwner, ObserverDispatcher(this@MultipleChoiceFragment, 21))
        }

        return binding.root
    }

    /**
     * Initialized when the fragment is constructed, before onCreateView runs, so the observe calls
     * above already find it set.
     */
    val statusObserver = LiveDataObserver(this, 20)

    val wrongAnswerObserver = ObserverRouter(this, 24)

    /**
     * Waits until the lifecycle reaches at least CREATED, then gives the selected row a white
     * background, tints it with incorrect_alpha, disables its clicks, hides its image and shakes
     * its text.
     */
    fun updateViewWhenAnswerWrong(): Job = lifecycleScope.launchWhenCreated {
        binding.choiceBox.getChildAt(selectedIndex)?.let {
            val linearLayout = it as LinearLayout
            linearLayout.setBackgroundColor(Color.WHITE)
            linearLayout.background.tintDrawable(linearLayout.resources.getColor(R.color.incorrect_alpha, null))
            linearLayout.isClickable = false

            (linearLayout.getChildAt(1) as ImageView).visibility = View.GONE
            (linearLayout.getChildAt(0) as TextView).shakeView().start()
        }
    }

    override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        kotlinx.coroutines.Job()

    /**
     * Disables every row first, whatever the result; the selected row is marked only when the
     * result's problem has correct == true, so a null or false value returns right after the rows
     * are disabled.
     */
    fun updateViewWhenProblemDone(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job =
        lifecycleScope.launchWhenStarted {
            binding.choiceBox.children.forEach { it.isClickable = false }

            result?.getProblemInfo()?.let { problemInfo ->
                if (problemInfo.correct != true) return@launchWhenStarted

                // The safe cast returns early when selectedIndex is -1 or out of range, because
                // getChildAt then gives null.
                val linearLayout = binding.choiceBox.getChildAt(selectedIndex) as? LinearLayout
                    ?: return@launchWhenStarted

                val textView = linearLayout.getChildAt(0) as TextView
                val imageView = linearLayout.getChildAt(1) as ImageView

                linearLayout.setBackgroundColor(Color.WHITE)
                textView.setTextColor(correctTextColor)
                imageView.visibility = View.VISIBLE
            }
        }

    override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        kotlinx.coroutines.Job()

    /**
     * position must index an existing row; otherwise the cast to LinearLayout throws.
     */
    fun bindChoiceClick(position: Int) {
        binding.choiceBox.getChildAt(position).apply {
            val linearLayout = this as LinearLayout
            val textView = linearLayout.getChildAt(0) as TextView
            val imageView = linearLayout.getChildAt(1) as ImageView

            linearLayout.setOnClickListener(
                HighlightChoiceClickListener(this@MultipleChoiceFragment, position, imageView, textView, linearLayout)
            )
        }
    }

    fun showWordMeanings(problemInfo: ProblemInfo) {
        val wordMeanArray = problemInfo.wordMeanList() ?: return
        // Example: 4 meanings and 3 rows give count 3, so the fourth meaning is dropped.
        val count = minOf(wordMeanArray.size(), binding.choiceBox.childCount)

        for (i in 0 until count) {
            val textView = (binding.choiceBox.getChildAt(i) as LinearLayout).getChildAt(0) as TextView
            // Each element must be a JSON object with a "mean" string; the text is passed through
            // stripQuotes before display.
            val meaning = wordMeanArray[i].asJsonObject["mean"].asString.stripQuotes()
            textView.text = meaning

            // A null view model or lessonType counts as false here, so that row gets the listener
            // from bindChoiceClick.
            if (problemViewModel?.lessonType?.isSupportLanguage() == true) {
                binding.choiceBox.getChildAt(i).setOnClickListener(ChoiceClickListener(this, i, meaning))
            } else {
                bindChoiceClick(i)
            }
        }
    }
}

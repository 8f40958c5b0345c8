/*
 * Shows six tappable cards for a speed match problem and can animate a card away or shake it.
 * onCreateView inflates the layout and gives each card a ChoiceClickListener carrying the
 * fragment, the card and its position. It also reads the dim colour and subscribes the observer
 * fields to the problem view model's LiveData for the view's lifecycle. Neither fetch method does
 * any work.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import app.problem2.answerLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import coroutine.emptyJob
import app.feedback.popup.ChoiceProvider
import app.popup.getProblemViewModel
import app.injection.ChoiceClickListener
import app.injection.ColorOnAnimationEnd
import app.injection.HideOnAnimationEnd
import app.injection.SpeedMatchFragmentBase
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.ObserverDispatcher
import app.observers.ObserverRouter
import app.popup.ProblemRepository
import app.problem2.ProblemViewModel
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.databinding.FragmentSpeedMatchBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import kotlinx.coroutines.Job

class SpeedMatchFragment : SpeedMatchFragmentBase(), ProblemRepository, ChoiceProvider {
    var binding: FragmentSpeedMatchBinding by AutoClearedValueFactory.create(this)
    private val choices: Array<String> = arrayOf("A1")
    override fun getChoices() = choices
    @JvmField var viewModel: ProblemViewModel? = null
    /**
     * These index fields all start at -1, and no code in this class writes them.
     */
    var firstTapIndex = -1
    var secondTapIndex = -1
    var dimColor = -1
    /**
     * dimColor is the only one of these fields set here: it holds -1 until onCreateView reads the
     * white_alpha_0d resource.
     */
    var pendingIndex = -1
    var lastIndex = -1

    /**
     * The observers are kept as fields so that these same instances are the ones registered in
     * onCreateView; each is given the fragment and a fixed number.
     */
    val statusObserver = LiveDataObserver2(this, 26)

    val answerObserver = ObserverDispatcher(this, 25)

    val resultObserver = ObserverRouter(this, 28)

    fun animateDisappear(view: TextView) {
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.speed_match_disappear)
        // The listener is attached before the animation starts, so its end callback is in place
        // for the whole run.
        animation.setAnimationListener(HideOnAnimationEnd(view))
        view.startAnimation(animation)
    }

    /** A missed pair: the cards take the dim colour (the card colour ColorOnAnimationEnd gives back), their words kept. */
    fun dimColor(view: TextView) = view.setBackgroundColor(dimColor)

    companion object {
        // Forwards to the instance method on the given fragment.
        fun animateVibrate(fragment: SpeedMatchFragment, view: TextView) = fragment.animateVibrate(view)
    }

    fun animateVibrate(view: TextView) {
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.speed_match_vibrate)
        animation.setAnimationListener(ColorOnAnimationEnd(view, this))
        view.startAnimation(animation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpeedMatchBinding.inflate(inflater)
        // Clips the cards to the container's outline.
        binding.container.run { clipToOutline = true }
        // The cards are listed in order, so card1 gets index 0 and card6 gets index 5.
        binding.run { listOf(card1, card2, card3, card4, card5, card6) }
            .forEachIndexed { index, view -> view.setOnClickListener(ChoiceClickListener(this, view, index)) }
        dimColor = resources.getColor(R.color.white_alpha_0d, null)
        // Observing with viewLifecycleOwner drops these subscriptions when the view is destroyed,
        // so a recreated view registers fresh ones.
        viewModel = getProblemViewModel {
            answerLiveData.observe(viewLifecycleOwner, answerObserver)
            currentProblemLiveData.observe(viewLifecycleOwner, statusObserver)
            speedMatchResultLiveData.observe(viewLifecycleOwner, resultObserver)

            progressBundleLiveData.observe(viewLifecycleOwner, LiveDataObserver(this@SpeedMatchFragment, 24))
        }
        return binding.root
    }

    /**
     * Both fetch overrides return an empty job and ignore the result.
     */
    override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }

    override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job {
        return emptyJob()
    }
}

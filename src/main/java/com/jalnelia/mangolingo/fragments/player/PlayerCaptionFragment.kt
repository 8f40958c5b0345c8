/*
 * Builds the caption panel. The playback-speed button gets a click handler, and six LiveData
 * streams from the learning and player view models get observers, each built from this fragment
 * and an integer passed to the handler class. Observers are tied to viewLifecycleOwner, so they
 * detach when the view is destroyed and are registered again on each onCreateView.
 */
package com.jalnelia.mangolingo.fragments.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.FragmentPlayerCaptionBinding
import app.hilt.support.WordDetailFragment
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.ObserverRouter
import app.player.CaptionObserver
import app.player.HiltCaptionFragment
import app.ui.click.ViewClickDispatcher
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel
import video.PlayerViewModel

class PlayerCaptionFragment : HiltCaptionFragment() {
    var callback: WordDetailFragment? = null
    /**
     * Both view models are scoped to the activity, so this fragment shares the same instances with
     * PlayerPlaybackFragment when both sit in one activity.
     */
    val playerViewModel: PlayerViewModel by activityViewModels()
    val learningViewModel: LearningViewModel by activityViewModels()
    var binding: FragmentPlayerCaptionBinding by AutoClearedValueFactory.autoCleared(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayerCaptionBinding.inflate(inflater)

        binding.playbackSpeed.setOnClickListener(ViewClickDispatcher(this, 15))

        learningViewModel.wordAidSettingLiveData.observe(viewLifecycleOwner, CaptionObserver(this, 0))

        learningViewModel.spanRequestState.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))

        learningViewModel.wordLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 14))

        learningViewModel.spannableText.observe(viewLifecycleOwner, ObserverRouter(this, 20))

        playerViewModel.currentCaption.observe(viewLifecycleOwner, ObserverDispatcher2(this, 16))

        playerViewModel.currentSpeed.observe(viewLifecycleOwner, CaptionObserver(this, 1))

        return binding.root
    }

}

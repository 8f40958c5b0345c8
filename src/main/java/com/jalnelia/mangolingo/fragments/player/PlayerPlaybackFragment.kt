/*
 * Builds the player's button bar. The previous, play, next, repeat and word-aid buttons get click
 * handlers, and player state, mute state and the word-aid setting are observed from
 * activity-scoped view models. The host activity serves as the refresh callback between onAttach
 * and onDetach, but only if it implements RefreshListener.
 */
package com.jalnelia.mangolingo.fragments.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.PlayerButtonsBinding
import app.hilt.support.RefreshListener
import app.listener.ClickDispatcher2
import app.observers.LiveDataObserver
import app.player.HiltPlaybackFragment
import app.player.PlaybackClickListener
import app.player.PlaybackObserver
import app.ui.click.ClickRouter
import app.ui.click.ViewClickDispatcher
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel
import video.PlayerViewModel

class PlayerPlaybackFragment : HiltPlaybackFragment() {
    var callback: RefreshListener? = null
    val playerViewModel: PlayerViewModel by activityViewModels()
    val learningViewModel: LearningViewModel by activityViewModels()
    var binding: PlayerButtonsBinding by AutoClearedValueFactory.autoCleared(this)

    /**
     * Created once per fragment instance, so the same observer object is registered with
     * playerState on every view creation. By contrast, isMuted gets a new PlaybackObserver each
     * time.
     */
    val observer = PlaybackObserver(this, 0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement RefreshListener leaves callback null, so every use of it
        // must handle null.
        if (context is RefreshListener) {
            callback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerButtonsBinding.inflate(inflater)
        binding.prevButton.setOnClickListener(PlaybackClickListener(this, 0))
        binding.playButton.setOnClickListener(ClickDispatcher2(this, 9))

        binding.nextButton.setOnClickListener(ViewClickDispatcher(this, 16))

        binding.repeatButton.setOnClickListener(ClickRouter(this, 13))

        playerViewModel.playerState.observe(viewLifecycleOwner, observer)

        playerViewModel.isMuted.observe(viewLifecycleOwner, PlaybackObserver(this, 1))


        binding.wordAidButton.setOnClickListener(PlaybackClickListener(this, 1))
        learningViewModel.wordAidSettingLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 15))
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared after super.onDetach, so the fragment keeps no reference to the activity once
        // detached.
        callback = null
    }

}

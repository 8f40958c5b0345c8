/*
 * Builds the third page, which embeds a review video in the navy-backed layout. createContentView
 * inflates the layout detached and asks the config repository for a video id. Only when an id
 * exists does it initialize the player with a VideoPlayerListener built from that id and the
 * binding; otherwise the layout is returned with the player left uninitialized.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.LayoutSubscribeDetailReviewVideoBinding
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import app.subscribe.ui.ReviewVideoFragmentBase
import app.subscribe.ui.VideoPlayerListener

/**
 * Layout for a page that contains user review video.
 */
class SubscribeDetailReviewVideoFragment : ReviewVideoFragmentBase() {
    override val pageNumber: Int = 3
    private val configViewModel: ConfigViewModel by activityViewModels()

    override fun createContentView(): View {
        val inflater = layoutInflater.inflate(
            R.layout.layout_subscribe_detail_review_video, null, false
        )
        val binding = LayoutSubscribeDetailReviewVideoBinding.bind(inflater)
        // A null id returns early, so no listener is created and initialize is never called.
        val reviewId = configViewModel.configRepository.reviewVideoId() ?: return binding.root
        binding.player.initialize(VideoPlayerListener(reviewId, binding))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the background changes here; the text colours stay as the layout defines them,
        // unlike pages 1 and 2.
        binding.root.setBackgroundResource(R.color.color_tone_a02)
    }

    override fun getSummary(): String = getString(R.string.sum_up_subscribe_detail_3)

    override fun getTitle(): String = getString(R.string.title_subscribe_detail_3)

    override fun getDescription(): CharSequence = getString(R.string.description_subscribe_detail_3)
}

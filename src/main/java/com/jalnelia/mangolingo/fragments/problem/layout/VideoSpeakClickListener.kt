/*
 * A click calls the fragment's retryCallback if one is set; the clicked view is ignored.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.view.View

class VideoSpeakClickListener(
    private val videoSpeakFragment: VideoSpeakFragment
) : (View) -> Unit {
    override fun invoke(root: View) {
        videoSpeakFragment.retryCallback?.invoke()
    }
}

/*
 * A click handler that asks the fragment's host callback, when one is set, to retry.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.view.View

class MicClickListener(
    val fragment: VideoSpeakWithMicFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.hostCallback?.onRetry()
    }
}

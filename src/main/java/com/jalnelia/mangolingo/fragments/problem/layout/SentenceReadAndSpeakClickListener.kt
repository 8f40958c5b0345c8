/*
 * A click forwards to the fragment's retryCallback and ignores the clicked view; if the callback
 * is null, the click does nothing.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.view.View

class SentenceReadAndSpeakClickListener(
    private val sentenceFragment: SentenceReadAndSpeakFragment
) : (View) -> Unit {
    override fun invoke(root: View): Unit {
        sentenceFragment.retryCallback?.invoke()
    }
}

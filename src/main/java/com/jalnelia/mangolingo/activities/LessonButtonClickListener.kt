/*
 * Handles clicks for two lesson buttons chosen by kind: 0 starts LessonHintCoroutine and stops
 * four audio sources, 1 starts LessonSkipCoroutine, and any other kind throws. Both coroutines
 * start only while the activity is resumed.
 */
package com.jalnelia.mangolingo.activities

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.main.common.lesson.items.AudioSource
import app.main.common.screens.LessonHintCoroutine
import app.main.common.screens.LessonSkipCoroutine

class LessonButtonClickListener(private val kind: Int, private val activity: LessonActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Disabled at once so repeated taps cannot start another hint coroutine; nothing
                // here enables it again.
                view.isEnabled = false
                activity.lifecycleScope.launchWhenResumed(LessonHintCoroutine(activity, null))
                for (audioSource in listOf(AudioSource.TURTLE, AudioSource.G3, AudioSource.SKIP, AudioSource.HINT)) {
                    // Compared with true, so a null result counts as not playing.
                    if (activity.helper.isPlaying(audioSource) == true) {
                        activity.helper.stop(audioSource)
                    }
                }
            }
            1 -> {
                activity.lifecycleScope.launchWhenResumed(LessonSkipCoroutine(activity, null))
            }
            else -> throw NullPointerException()
        }
    }
}

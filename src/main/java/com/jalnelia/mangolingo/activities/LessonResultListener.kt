/*
 * Finishes the activity on any fragment result, whatever its key or contents. It uses launch, so
 * unlike the other lesson listeners it does not wait for the resumed state.
 */
package com.jalnelia.mangolingo.activities

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LessonResultListener(private val activity: LessonActivity) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.lifecycleScope.launch {
            activity.finish()
        }
    }
}

/*
 * Runs the lesson activity's back handling on click, deferred through its lifecycle scope until
 * the activity is resumed.
 */
package com.jalnelia.mangolingo.activities

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

class LessonBackClickListener(private val activity: LessonActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.lifecycleScope.launchWhenResumed {
            activity.onBackPressed()
        }
    }
}

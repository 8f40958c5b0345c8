package com.jalnelia.mangolingo.fragments.problem.layout

import android.view.Gravity
import app.popup.SkipSpeakCallback
import app.popup.SkipSpeakPopup
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

/**
 * The skip-speak popup that a speaking screen's skip button opens through its host (RetryCallback):
 * cancel keeps the problem; its choice closes the popup and skips the problem.
 */
class SkipSpeakChoice(private val activity: LessonActivity) : SkipSpeakCallback {
    private val popup = SkipSpeakPopup(activity.layoutInflater, this)

    fun show() = popup.showAtLocation(activity.binding.root, Gravity.CENTER, 0, 0)

    override fun onGoResult() {
        popup.dismiss()
        activity.problemVm.skipProblem()
    }
}

/*
 * Replaces any open dialog with a ReviewPatternDetailDialog built from the given arguments and
 * shows it at once.
 */
package app.lesson.coroutines

import android.os.Bundle
import app.review.patterndetail.ReviewPatternDetailDialog
import com.jalnelia.mangolingo.activities.lesson.LessonActivity

class ShowPatternIntroFragmentCoroutine(private val activity: LessonActivity, private val bundle: Bundle) {

    suspend operator fun invoke() {
        activity.activeDialogFragment?.dismissAllowingStateLoss()
        activity.activeDialogFragment = ReviewPatternDetailDialog().apply { arguments = bundle }
        activity.activeDialogFragment?.show(activity.supportFragmentManager, ReviewPatternDetailDialog::class.simpleName)
        // Running pending transactions attaches the dialog before this call returns rather than
        // later.
        activity.supportFragmentManager.executePendingTransactions()
    }
}

/*
 * Adds a ReviewPatternDetailDialog built from args to the host activity's fragment manager, and
 * does nothing while the fragment has no activity.
 */
package app.bookmark2

import android.os.Bundle
import androidx.fragment.app.commit
import app.review.patterndetail.ReviewPatternDetailDialog

fun BookmarkListFragment.showPatternDialog(args: Bundle) {
    activity?.let {
        it.supportFragmentManager.commit {
            add(ReviewPatternDetailDialog::class.java, args, null)
        }
    }
}

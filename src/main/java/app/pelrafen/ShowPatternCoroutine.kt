/*
 * Opens the review pattern detail dialog with the given args by adding it through the activity's
 * fragment manager, and does nothing when the fragment has no activity.
 */
package app.pelrafen

import android.os.Bundle
import app.review.patterndetail.ReviewPatternDetailDialog
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment

suspend fun showPatternCoroutine(fragment: WelbeVelListFragment,args: Bundle){
    fragment.activity?.let { activity ->
        activity.supportFragmentManager.beginTransaction().run {
            add(ReviewPatternDetailDialog::class.java, args, null)
            commit()
        }
    }
}

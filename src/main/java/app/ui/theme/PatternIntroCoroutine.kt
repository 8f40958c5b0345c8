/*
 * Opens the review pattern detail dialog with the given arguments through the activity's fragment
 * manager. If the fragment has no activity, nothing happens.
 */
package app.ui.theme

import android.os.Bundle
import androidx.fragment.app.commit
import app.review.patterndetail.ReviewPatternDetailDialog
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

class PatternIntroCoroutine(
    private val fragment: MainThemeInfoFragment,
    private val args: Bundle
) {
    suspend operator fun invoke() {
        fragment.activity?.supportFragmentManager?.commit {
            add(ReviewPatternDetailDialog::class.java, args, null)
        }
    }
}

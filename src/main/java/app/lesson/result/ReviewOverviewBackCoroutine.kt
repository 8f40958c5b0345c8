package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment

/**
 * Leaves the screen through the activity's back handling. Does nothing when the fragment has no
 * activity.
 */
internal class ReviewOverviewBackCoroutine(
    private val fragment: ReviewOverviewFragment
) {
    suspend operator fun invoke() {
        fragment.activity?.onBackPressed()
    }
}

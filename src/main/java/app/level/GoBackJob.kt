/*
 * Forwards a back press to the hosting activity, and does nothing when the fragment has no
 * activity.
 */
package app.level

import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment

/** 뒤로 가기를 수행한다. */
internal class GoBackJob(
    private val fragment: LevelDescriptionFragment
) {
    suspend fun execute() {
        fragment.activity?.onBackPressed()
    }
}

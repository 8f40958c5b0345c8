/*
 * Starts LessonActivity for a TryAgain revisit through the fragment's result launcher, so the
 * result comes back to the fragment. The extras carry the selected pattern id, the theme pattern
 * and the reward ad unit string. CLEAR_TOP reuses an existing LessonActivity and clears the
 * activities above it.
 */
package app.review.patterndetail

import android.content.Intent
import android.os.Parcelable
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.CoroutineScope

internal class OnRewardedLessonCoroutine(
    private val fragment: SampleSentencesFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id falls back to -1 when the view model or its id is null. A null themePatternInfo
        // makes the Parcelable cast throw before the launch.
        fragment
            .lessonActivityResultLauncher
            .launch(
                Intent(
                    fragment.context,
                    LessonActivity::class.java,
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra(
                        "lesson_type",
                        LessonType.Revisit.TryAgain,
                    ).putExtra(
                        "revisit_lesson_id",
                        fragment.viewModel?.selectedPatternId ?: -1,
                    ).putExtra(
                        "theme_pattern",
                        fragment.viewModel?.themePatternInfo as Parcelable,
                    ).putExtra(
                        "args_unit_id",
                        fragment.getString(R.string.reward_recent_pattern),
                    ),
            )
    }
}

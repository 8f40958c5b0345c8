package app.ui

import analytics2.Analytics
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import app.lesson.result.LessonPagerFragment
import app.util.formatOrdinal
import com.jalnelia.mangolingo.data.entity.LearningResult
import kotlinx.coroutines.CoroutineScope

internal class LessonResultPageLambda(
    private val fragment: CardWelbeVelFragment,
    private val result: LearningResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val latestRound = fragment.homeCardViewModel.fetchCurrentRound()
        val bundle = bundleOf(
            "learning_result" to (result as Parcelable),
            // the result belongs to an earlier round than the current one
            "hide_next_routine" to (result.round < latestRound)
        )
        // This goes to the activity's manager and is tagged with the class name. allowStateLoss
        // keeps the commit from throwing after state has been saved. A page already there (another
        // completion update's, added at once so the next finds it) is kept alone.
        fragment.activity?.supportFragmentManager?.takeIf { it.findFragmentByTag(LessonPagerFragment::class.simpleName) == null }?.commitNow(allowStateLoss = true) {
            add(LessonPagerFragment::class.java, bundle, LessonPagerFragment::class.simpleName)
        }
        // Analytics reads the cached currentRound, not latestRound fetched above. Nothing is
        // logged while that value is null.
        val round = fragment.homeCardViewModel.currentRound.value
        if (round != null) {
            Analytics.logEventWithSuffix("return", "routine_" + round.formatOrdinal())
        }
    }
}

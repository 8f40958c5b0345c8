/*
 * Reacts to a loaded lesson result in LessonActivity. A LessonDataException shows a
 * connection-lost toast and closes the activity, and a NoSubscribeException shows a premium-only
 * toast and closes it. A success builds the page list, creates PatternIntroViewModel through a
 * factory, sets the title, observes the current index and starts LessonObserver2Coroutine once the
 * activity is started. Any other failure falls through with no action.
 */
package app.lesson.coroutines

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics2.Analytics
import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import app.lesson.speaking.PatternIntroViewModel
import app.lesson.speaking.PatternPage
import app.lesson.speaking.PatternPage as PatternPageType
import app.lesson.speaking.PatternViewModelProviderFactory
import app.lesson2.LessonDataException
import app.subscription.NoSubscribeException
import app.util.showToast
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample

suspend fun LessonObserverCoroutine(result: Result<LessonInfo>?, activity: LessonActivity) {
    result ?: return

    val ctx = activity
    if (result.exceptionOrNull() is LessonDataException) {
        // Only one connection-lost toast job runs at a time
        val job = ToastJobHolder.job
        if (job == null || !job.isActive) {
            // The job runs in its own main-thread scope rather than the activity's, so finishing
            // the activity just after does not cancel the toast.
            ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                ConnectionLostToast(ctx, -1).show()
            }
        }
        ctx.finish()
    } else if (result.exceptionOrNull() is NoSubscribeException) {
        val toastText = ctx.getString(R.string.this_in_only_available_for) +
                ctx.getString(R.string.premium_subscribers)
        showToast(ctx, toastText, -1)

        ctx.finish()
    } else if (result.exceptionOrNull() == null) {

        val finalPatternList: List<PatternPageType>

        val samplePatternExamples: List<SamplePatternExample>?
        val patternInfo: PatternInfo?

        val themePattern = ctx.intent?.getParcelableExtra<ThemePatternInfo>("theme_pattern")
        // A theme_pattern intent extra takes precedence: its easy page list, examples and pattern
        // info replace those of the loaded lesson.
        if (themePattern != null) {
            Analytics.logEventWithSuffix("restart", "pattern_app")
            finalPatternList = PatternPage.getEasyPatternList()
            samplePatternExamples = themePattern.samplePatternExamples
            patternInfo = themePattern.patternInfo
        } else {
            // The default sequence has 13 pages, and types repeat by position: TEXT_PLAYER three
            // times, and UNSCRAMBLE, SPEAKING and VIDEO twice each.
            finalPatternList = listOf(
                PatternPageType.START,
                PatternPageType.TEXT_PLAYER,
                PatternPageType.UNSCRAMBLE,
                PatternPageType.USAGE_TIP,
                PatternPageType.TEXT_PLAYER,
                PatternPageType.UNSCRAMBLE,
                PatternPageType.SPEAKING,
                PatternPageType.VIDEO,
                PatternPageType.TEXT_PLAYER,
                PatternPageType.SPELLING,
                PatternPageType.SPEAKING,
                PatternPageType.VIDEO,
                PatternPageType.SAMPLE_SENTENCES
            )
            samplePatternExamples = result.getOrNull()?.samplePatternExamples
            patternInfo = result.getOrNull()?.patternInfo
        }

        // Missing examples become an empty list, but patternInfo!! throws when neither source
        // supplies pattern info.
        val factory = PatternViewModelProviderFactory(
            ctx.patternIntroVmFactory,
            finalPatternList,
            samplePatternExamples.orEmpty(),
            patternInfo!!
        )
        // ViewModelProvider returns the activity's existing PatternIntroViewModel if there is one,
        // so the factory and its page list only matter on first creation.
        ctx.patternIntroVm = ViewModelProvider(
            ctx,
            factory
        )[PatternIntroViewModel::class.java]

        // The title always comes from the loaded lesson, even when a theme pattern supplied
        // patternInfo, and stays unchanged when the string is null.
        val patternInfoDisplayString = result.getOrNull()?.patternInfo?.displayString
        patternInfoDisplayString?.let {
            ctx.binding.topBoard.titleText.text = it
        }

        val patternVm = ctx.patternIntroVm
        patternVm.currentIndex.observe(ctx, LessonObserver(ctx, 7))

        ctx.lifecycleScope.launchWhenStarted {
            LessonObserver2Coroutine(ctx, result)
        }

    }
}

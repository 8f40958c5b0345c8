/*
 * An Observer that picks one of several UI reactions by the integer kind given at construction, so
 * what target, extra and each emitted value mean depends on that number. onChanged casts the three
 * objects to the types its branch expects, then updates views, launches a lifecycle-bound
 * coroutine, swaps an adapter or forwards the value. Any kind outside 0 to 7 wraps a
 * SingleLiveEvent, so a delegate observer sees a value only once per pending flag.
 */
package app.lesson.coroutines

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.bookmark.BookmarkTopicItemFragment
import app.bookmark2.BookmarkListFragment
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItemDetail
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.getTextByLang
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import app.exercise.ProblemResultListFragment
import kotlinx.coroutines.launch
import practice.viewmodel.PracticeInfoViewModel
import app.review.ReviewPatternsFragment
import splash.TimedTask
import app.util.LanguageCode
import app.util.SingleLiveEvent
import util.getLanguageCode
import app.util.onSuccess
import app.bookmark.BookmarkTopicColorContinuation
import app.pelrafen.showPatternCoroutine
import app.review.showPatternCoroutine
/**
 * Callers must pair kind with matching target and extra types; a mismatch fails with
 * ClassCastException when the first value arrives, not at construction.
 */
class ObserverDispatcher(
    private val target: Any?,   // activity, fragment ...
    private val extra: Any?,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as LessonActivity
                val viewModel = extra as PracticeInfoViewModel
                // The triple is read later as remaining, score and score change; launchWhenResumed
                // holds the animation until the activity is resumed, and a null triple makes it
                // return at once.
                val scores = value as Triple<Int, Int, Int>?
                activity.lifecycleScope.launchWhenResumed { ScoreChangeAnimation(scores, activity, viewModel).run() }
            }

            1 -> {
                val bind = target as SplashActivity.ElapsedTimer
                val act = extra as SplashActivity
                (value as Result<*>?)?.also { result ->
                    if (result.onSuccess(null)) {
                        // On success, elapsed is measured from the timer's start before the timer
                        // is reported, e.g. start 1000 and now 3500 give 2500 ms. A failure is
                        // acted on only when it is a SplashTimeOutException, and a null value does
                        // nothing.
                        bind.finished = true
                        bind.elapsed = System.currentTimeMillis() - bind.startTime
                        TimedTask.ElapsedReporter.reportElapsed(bind)
                    } else if (result.exceptionOrNull() is SplashTimeOutException) {
                        act.onSplashTimeout()
                    }
                }
            }

            2 -> {
                // Here target carries a nullable color resource, which goes into the bundle beside
                // the pattern info for showPatternCoroutine.
                val colorRes = target as Int?
                val fragment = extra as WelbeVelListFragment
                val info = (value as ThemePatternInfo?)?.patternInfo
                val bundle = bundleOf(
                    "key_theme_color" to colorRes,
                    "pattern_info" to info as Parcelable
                )
                fragment.lifecycleScope.launchWhenResumed {
                    showPatternCoroutine(fragment, bundle)
                }
            }

            3 -> {
                val bookmarkProblemListFragment = target as ProblemResultListFragment
                val seq = extra as ArrayList<ProblemInfo>
                // Each bookmark's data JSON is parsed into a BookmarkProblem and nulls are
                // dropped. A null list still yields an adapter over an empty list, and each
                // emission replaces the adapter.
                val ls = value as List<Bookmark>?
                val list = ls?.mapNotNull { bookmarkJsonObj ->
                    gson.fromJson(bookmarkJsonObj.data, BookmarkProblem::class.java)
                }?.toMutableList()

                bookmarkProblemListFragment.run {
                    binding.rvHfaTopicList.adapter = ProblemResultListFragment.ProblemListAdapter(
                        seq, list ?: ArrayList()
                    )

                }
            }

            4 -> {
                // The emitted pattern wins; when the value or its patternInfo is null, the
                // PatternInfo passed as target is used.
                val pattern =
                    (value as ThemePatternInfo?)?.patternInfo ?: target as PatternInfo
                val bg = extra as ReviewPatternsFragment
                val bundle = bundleOf(
                    "key_theme_color" to bg.getThemeColor(),
                    "pattern_info" to pattern
                )
                bg.lifecycleScope.launchWhenResumed {
                    bg.showPatternCoroutine(bundle)
                }
            }

            5 -> {
                val response = target as WordSpeakFragment
                // The language comes from the problem view model when it has one, otherwise from
                // getLanguageCode. The pronunciation is bracketed, so "ab" shows as "[ab]", and a
                // null word leaves the views untouched.
                val word = extra as String
                (value as SimpleWord?)?.also { wordEntity ->
                    val languageCode = response.problemViewModel?.language?.let { langString ->
                        LanguageCode.fromCode(langString)
                    } ?: getLanguageCode(response.installManager, response.requireContext())

                    response.binding.apply {
                        tvKoTopic.text = word
                        tvEnPronounce.text = "[${wordEntity.pronounce}]"

                        tvEnTopic.text = wordEntity.getTextByLang(languageCode)
                    }
                }
            }

            6 -> {
                val bg = target as BookmarkTopicItemFragment
                val t = extra as BookmarkTopicItemDetail
                (value as List<*>?)?.also {
                    // The list's contents are never read, so any non-null list recolors the topic,
                    // and launch starts at once instead of waiting for the resumed state.
                    bg.lifecycleScope.launch {
                        BookmarkTopicColorContinuation(t, bg).applyColors()
                    }
                }
            }

            7 -> {
                val fragment = target as BookmarkListFragment
                val bookmarkId = extra as Int
                val isBookmarked = value as Boolean
                val adapter = fragment.bookmarkAdapter
                adapter?.also {
                    // Only an unbookmarking removes the row by id; a true value or a missing
                    // adapter changes nothing.
                    if (!isBookmarked) {
                        it.removeBookmark(bookmarkId)
                    }
                }
            }

            else -> {
                val liveEvent = target as SingleLiveEvent<*>
                val observer = extra as Observer<Any?>
                // compareAndSet clears the pending flag atomically, so the delegate gets a value
                // once per time the flag is set, and later emissions are dropped until it is true
                // again.
                if (liveEvent.pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }

        }
    }
}

/*
 * Fills the lesson result page from a LearningResult. It sets headline text by lesson type, shows
 * a pass or fail message with staggered medal animations and an optional sound, and adds child
 * fragments for record, score, patterns, theme, words and videos in one transaction. It then sets
 * up the next-routine button, whose click goes through RewardAdClickLambda and then
 * GoToNextRoundLambda. It also commits a separate watch-ad message fragment and observes rewarded
 * ad availability for the rest of the view's life. The fragment's binding and arguments must be
 * ready when invoke runs, since every step reads them directly.
 */
package app.lesson.result

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import app.fragment.ReviewScoreAndPatternFragment
import app.review.ReviewPatternsFragment
import app.ui.effects.playSound
import util.clickWithDebounce
import util.fitText
import app.util.formatOrdinal
import app.util.setBoldMarkupText
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.launch

internal class ReviewOverviewBindLambda(
    private val fragment: ReviewOverviewFragment,
    private val learningResult: LearningResult
) {
    operator fun invoke() {
        // RevisitAll puts the first pattern's id in the congrats message. CheckUpTest shows fixed
        // review text with no pattern. All other types show the round's ordinal plus the first
        // pattern.
        when (val lessonType = learningResult.lessonType) {
            is LessonType.Revisit.RevisitAll -> {
                // first() throws if patternList is empty, so RevisitAll and the default branch
                // need at least one pattern.
                val firstPattern = learningResult.patternList.first()
                val id = firstPattern.id
                fragment.binding.congratsMessage.text =
                    fragment.getString(R.string.pattern_complete_congrats_message, id)
                fragment.binding.patternId.text = fragment.getString(R.string.pattern_id, id)
                fragment.binding.pattern.setBoldMarkupText(firstPattern.displayString)
            }
            is LessonType.CheckUpTest -> {
                val routine = learningResult.round.formatOrdinal()
                fragment.binding.congratsMessage.text =
                    fragment.getString(R.string.lesson_complete_congrats_message, routine)
                fragment.binding.patternId.setText(R.string.review)
                fragment.binding.pattern.setText(R.string.check_up_test)
            }
            else -> {
                val routine = learningResult.round.formatOrdinal()
                fragment.binding.congratsMessage.text =
                    fragment.getString(R.string.lesson_complete_congrats_message, routine)
                val firstPattern = learningResult.patternList.first()
                val id = firstPattern.id
                fragment.binding.patternId.text = fragment.getString(R.string.pattern_id, id)
                fragment.binding.pattern.setBoldMarkupText(firstPattern.displayString)
            }
        }
        // Applied before the pass or fail message below is assigned.
        fragment.binding.lessonResult.fitText(40)

        if (learningResult.pass) {
            // A medal of 3 reads as gold and 2 as silver; any other value, including 1 or 0, reads
            // as bronze.
            val medal = learningResult.medal
            fragment.binding.lessonResult.text = when (medal) {
                3 -> fragment.getString(R.string.lesson_passed_gold)
                2 -> fragment.getString(R.string.lesson_passed_silver)
                else -> fragment.getString(R.string.lesson_passed_bronze)
            }

            val views = arrayOf(
                fragment.binding.medal1,
                fragment.binding.medal2,
                fragment.binding.medal3
            )

            // One animation runs per earned medal. The range check stops indexing past the three
            // views, so a medal of 5 still animates only three views and 0 animates none.
            for (i in 0 until medal) {
                if (i in 0..2) {
                    val scaleUpX = ObjectAnimator.ofFloat(views[i], "scaleX", 0f, 1f)
                    val scaleUpY = ObjectAnimator.ofFloat(views[i], "scaleY", 0f, 1f)

                    AnimatorSet().apply {
                        duration = 500
                        interpolator = BounceInterpolator()
                        playTogether(scaleUpX, scaleUpY)
                        // Staggers the bounces: medal1 starts after 500 ms, medal2 after 1100 ms
                        // and medal3 after 1700 ms, each lasting 500 ms.
                        startDelay = 500 + 600L * i
                    }.start()
                }
            }

            // The sound plays only when the fragment arguments set play_sound_effect to true, and
            // it is launched in the activity's scope rather than the fragment's.
            if (fragment.arguments?.getBoolean("play_sound_effect", false) == true) {
                fragment.activity?.let { activity ->
                    activity.lifecycleScope.launch {
                        activity.playSound(R.raw.pad_glow_prompt)
                    }
                }
            }
        } else {
            // A failed result with medal 10 is shown as skipped; every other failing medal value
            // shows the failure text.
            fragment.binding.lessonResult.text = when (learningResult.medal) {
                10 -> fragment.getString(R.string.lesson_skipped)
                else -> fragment.getString(R.string.lesson_failed)
            }

            if (fragment.arguments?.getBoolean("play_sound_effect", false) == true) {
                fragment.activity?.let { activity ->
                    activity.lifecycleScope.launch {
                        activity.playSound(R.raw.pad_hi_success)
                    }
                }
            }
        }

        // One transaction replaces all the summary child fragments, so they appear together on the
        // single commit further down.
        val ft = fragment.childFragmentManager.beginTransaction()

        ft.replace(
            R.id.learning_record,
            ReviewLearningRecordFragment::class.java,
            bundleOf(
                "exercise_count" to learningResult.problemList.size,
                "word_count" to learningResult.wordList.size,
                "clip_count" to learningResult.patternExampleList.size,
                "active_time" to learningResult.activeTime.toInt(),
            )
        )
        ft.replace(
            R.id.score_and_pattern,
            ReviewScoreAndPatternFragment::class.java,
            bundleOf(
                "problem_list" to learningResult.problemList
            )
        )

        // The theme color is passed only when it is non-blank and the lesson is neither RevisitAll
        // nor CheckUpTest; otherwise the argument is null.
        ft.replace(
            R.id.patterns,
            ReviewPatternsFragment::class.java,
            bundleOf(
                "args_theme_color" to learningResult.currentTheme?.colorCode
                    .takeIf {
                        !it.isNullOrBlank()
                                && learningResult.lessonType !is LessonType.Revisit.RevisitAll
                                && learningResult.lessonType !is LessonType.CheckUpTest
                    },
                "pattern_list" to ArrayList(learningResult.patternList)
            )
        )

        // Without a current theme, the theme container is hidden instead of filled.
        if (learningResult.currentTheme != null) {
            val bundle = bundleOf(
                "current_theme" to learningResult.currentTheme
            ).apply {
                // related_theme_list is added only when the list is non-null and non-empty;
                // otherwise the key is absent from the bundle.
                learningResult.relatedThemeList?.let { themes ->
                    if (themes.isNotEmpty()) {
                        putParcelableArrayList("related_theme_list", ArrayList(themes))
                    }
                }
            }

            ft.replace(
                R.id.theme,
                ReviewThemeFragment::class.java,
                bundle
            )
        } else {
            fragment.binding.theme.visibility = View.GONE
        }

        // An empty word list hides the word section rather than showing an empty fragment.
        if (learningResult.wordList.isNotEmpty()) {
            ft.replace(
                R.id.review_word,
                ReviewWordFragment::class.java,
                bundleOf(
                    "word_list" to learningResult.wordList,
                    "simple_word_list" to learningResult.simpleWordList
                )
            )
        } else {
            fragment.binding.reviewWord.visibility = View.GONE
        }

        // Only one clip per video is shown
        learningResult.patternExampleList
            .distinctBy { it.videoId }
            .let {
                // For example, three examples from two videos leave two clips; if none remain, the
                // video section is hidden.
                if (it.isNotEmpty()) {
                    ft.replace(
                        R.id.review_video,
                        ReviewVideoFragment::class.java,
                        bundleOf(
                            "pattern_example_list" to it
                        )
                    )
                } else {
                    fragment.binding.reviewVideo.visibility = View.GONE
                }
            }

        // Hidden sections were set to GONE directly on the binding, so only the replaced
        // containers depend on this commit.
        ft.commit()

        // Logs the result screen with a suffix built from the round's ordinal.
        Analytics.logEventWithSuffix("result", "routine_${learningResult.round.formatOrdinal()}")

        // When hideNextRoutine is true, the next-routine button is hidden and the bottom button is
        // restyled as the primary action with new margins.
        fragment.binding.goToNextRoutine.visibility = if (fragment.hideNextRoutine.value == true) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (fragment.hideNextRoutine.value == true) {
            fragment.binding.bottomButton.setBackgroundResource(R.drawable.background_card_button_primary)
            fragment.binding.bottomButton.setTextColor(fragment.resources.getColor(R.color.dark_00, null))
            fragment.binding.bottomButton.layoutParams = (fragment.binding.bottomButton.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = fragment.resources.getDimensionPixelSize(R.dimen.base_margin_6)
                bottomMargin = fragment.resources.getDimensionPixelSize(R.dimen.base_margin_0_5)
            }
        } else {
            // The button names the following round; for example, round 2 gives the ordinal of 3.
            val nextRound = (learningResult.round + 1).formatOrdinal()
            val nextPre = fragment.getString(R.string.go_to_next_routine, nextRound)
            val spannable = SpannableStringBuilder(nextPre)
            val color = fragment.resources.getColor(R.color.color_tone_a10, null)
            // Highlight the routine name inside the button text
            val nth = fragment.getString(R.string.nth_routine, nextRound)
            // The span runs from start to start plus nth.length, exclusive at the end, so it
            // covers exactly the nth_routine text inside go_to_next_routine.
            val start = spannable.indexOf(nth)
            val range = start..(start + nth.length)
            spannable.setSpan(
                ForegroundColorSpan(color),
                range.first,
                range.last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            fragment.binding.goToNextRoutine.text = spannable

            // A click first checks next-routine availability through RewardAdClickLambda, then
            // GoToNextRoundLambda reports the result and goes back. clickWithDebounce wraps the
            // handler in the fragment's scope.
            val listener = GoToNextRoundLambda(fragment)
            fragment.binding.goToNextRoutine.setOnClickListener(
                clickWithDebounce(
                    fragment.lifecycleScope,
                    RewardAdClickLambda(fragment, listener)
                )
            )
        }

        // RevisitAll uses the pattern-worded ad message; every other lesson type uses the
        // routine-worded one.
        val string = if (learningResult.lessonType is LessonType.Revisit.RevisitAll) {
            fragment.getString(R.string.message_watch_ad_and_check_words_and_videos_from_pattern)
        } else {
            fragment.getString(R.string.message_watch_ad_and_check_words_and_videos_from_routine)
        }
        // Committed separately from the summary transaction above.
        fragment.childFragmentManager.commit {
            replace(
                R.id.message_container_watch_ad,
                WatchAdMessageFragment::class.java,
                bundleOf(
                    "args_parent_level" to 2,
                    "args_fragment_name" to "ReviewOverviewFragment",
                    "args_unit_id" to fragment.getString(R.string.reward_routine_result),
                    "args_message" to string
                )
            )
        }

        // Each availability change calls adMessageCoroutine with the same learningResult until the
        // view lifecycle ends.
        fragment.rewardedAdViewModel.value.routineRewardedAdAvailable.observe(
            fragment.viewLifecycleOwner
        ) { fragment.adMessageCoroutine(it, learningResult) }
    }
}

/** Binds [learningResult] to the result page of [fragment]. */
internal fun reviewOverviewBindLambda(fragment: ReviewOverviewFragment, learningResult: LearningResult) =
    ReviewOverviewBindLambda(fragment, learningResult)()

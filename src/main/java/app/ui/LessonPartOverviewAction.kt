/*
 * Opens the saved overview of a lesson part from a pack card and logs a "return" analytics event.
 * Locked packs and packs with no extras stop at once. Otherwise the lesson id and current round
 * pick the overview. If one exists, it opens as a child dialog with the next-part button hidden
 * and a short sound plays. The event is logged whether or not an overview was found.
 */
package app.ui

import com.jalnelia.mangolingo.fragments.home.card.ObveRioType.ObveRioTypeResolver.toLessonType
import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.lesson.result.ReviewPartOverviewDialog
import app.ui.effects.PlaySoundCoroutine
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import kotlinx.coroutines.launch

internal suspend fun startLessonPartOverview(packInfo: ObveRioInfo, fragment: BaseCardPackFragment) {
    // A missing extras bundle and a missing key both count as unlocked.
    val locked = packInfo.extras?.getBoolean("locked") ?: false
    if (locked) {
        return
    }

    // Bundle.getInt gives 0 for an absent key, so this return only happens when extras itself is
    // null.
    val lessonId = packInfo.extras?.getInt("lesson_id") ?: return
    // Requires currentRound to hold a value, since a null here throws; the round number serves as
    // the lesson part.
    val lessonPart = fragment.homeCardViewModel.currentRound.value!!.toInt()

    fragment.lessonPartResultViewModel.findLessonPartOverview(lessonId, lessonPart, packInfo.type)?.let { result ->
        val themeColorCode = fragment.homeCardViewModel.currentMainTheme.value?.colorCode
        val passToDialog = bundleOf(
            "learning_result" to result,
            "hide_next_part_button" to true,
            "args_theme_color" to themeColorCode
        )
        // Added with a null tag, so each call adds another dialog instance.
        fragment.childFragmentManager.commit {
            add(ReviewPartOverviewDialog::class.java, passToDialog, null)
        }
        // Skipped once the fragment is detached; the sound runs in the activity's lifecycleScope,
        // so it is cancelled with the activity, not the fragment.
        fragment.activity?.let { safeActivity ->
            safeActivity.lifecycleScope.launch(
                block = PlaySoundCoroutine(
                    safeActivity,
                    R.raw.music_glass_ok_short
                )
            )
        }
    }

    // Types with no matching lesson type log nothing.
    packInfo.type.toLessonType()?.analyticsName()?.let { lessonName ->
        Analytics.logEventWithSuffix("return", lessonName)
    }
}

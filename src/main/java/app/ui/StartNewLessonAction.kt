package app.ui

import com.jalnelia.mangolingo.fragments.home.card.ObveRioType.ObveRioTypeResolver.toLessonType
import android.content.Intent
import android.os.Parcelable
import app.home.ShowWaitSheetLambda
import java.util.Locale
import analytics2.Analytics
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo

/**
 * Starts the lesson for this fragment's pack. It returns without action when the arguments hold no
 * pack info or the pack is locked.
 */
internal suspend fun BaseCardPackFragment.startNewLessonAction() {
    val info = ObveRioInfo.fromBundle(arguments) ?: return

    // Only an explicit false blocks here (a round beyond the free limit for a non-subscriber). A
    // null value falls through to the launch.
    if (homeCardViewModel.adVisible.value == false) {
        // The round is not open yet: only show the waiting sheet
        lifecycleScope.launchWhenStarted {
            ShowWaitSheetLambda(this@startNewLessonAction)(this)
        }
        return
    }

    // A missing extras bundle or missing key counts as unlocked.
    val locked = info.extras?.getBoolean("locked") ?: false
    if (locked) {
        return
    }

    // lessonRound must already hold a value, because the !! throws otherwise.
    val intent = Intent(requireContext(), LessonActivity::class.java)
        .putExtra("lesson_type", lessonType)
        .putExtra("lesson_round", homeCardViewModel.currentRound.value!!.toInt())
        .putExtra("lesson_theme", homeCardViewModel.currentMainTheme.value as Parcelable?)
        .let { ObveRioInfo.putInIntent(it, info) }
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

    resultLauncher.launch(intent)

    configViewModel.configRepository.checkFirstPatternStart()

    info.type.toLessonType()?.analyticsName()?.let { lessonName ->
        Analytics.logEventWithSuffix("start", lessonName)
    }

    // These four types log a shared "lesson_part" start event on top of the per-type one.
    if (info.type.toLessonType() is LessonType.Normal.UseInSentences ||
        info.type.toLessonType() is LessonType.Normal.ListenAndComprehend ||
        info.type.toLessonType() is LessonType.Normal.SayOutLoud ||
        info.type.toLessonType() is LessonType.Normal.MakeOneYourself
    ) {
        Analytics.logEventWithSuffix("start", "lesson_part")
    }
}

/** The part's name in analytics events ("start get_familiar"), from its title. */
internal fun LessonType.Normal.analyticsName(): String =
    title.lowercase(Locale.US).replace(" & ", "_and_").replace(' ', '_')

/*
 * Logs the pattern lesson click, and only for normal or try-again lessons schedules the pattern
 * intro dialog and dismisses open tooltips. The dialog's arguments come from the loaded lesson
 * info. If the view model is not a LessonViewModel or no lesson info has loaded successfully, no
 * dialog is scheduled, but tooltips are still dismissed.
 */
package app.lesson.coroutines

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.lesson3.LessonViewModel
import tooltip.ToolTipType
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class ShowSimplePatternIntroCoroutine(private val activity: LessonActivity) {

    suspend operator fun invoke() {
        Analytics.logEventWithSuffix("click", "pattern_lesson")
        if (activity.lessonVm.lessonType is LessonType.Normal || activity.lessonVm.lessonType is LessonType.Revisit.TryAgain) {
            (activity.lessonVm as? LessonViewModel)?.lessonInfoLiveData?.value?.getOrNull()
                ?.let { lessonInfo ->
                    val patternInfo = lessonInfo.patternInfo
                    // Only normal lessons use the current theme color from patternInfoViewModel,
                    // and a missing color or a try-again lesson falls back to the default theme
                    // color.
                    val themeColor = if (activity.lessonVm.lessonType is LessonType.Normal) {
                        activity.patternInfoViewModel.getCurrentThemeColor()
                            ?: activity.resources.getColor(R.color.pattern_intro_theme_0_main, null)
                    } else {
                        activity.resources.getColor(R.color.pattern_intro_theme_0_main, null)
                    }
                    val args = bundleOf(
                        "key_theme_color" to themeColor,
                        "pattern_info" to patternInfo,
                    )
                    // The dialog is shown only once the activity is resumed.
                    activity.lifecycleScope.launchWhenResumed { ShowPatternIntroFragmentCoroutine(activity, args)() }
                }
            arrayListOf(
                ToolTipType.TURTLE,
                ToolTipType.G3,
                ToolTipType.HINT,
            ).forEach { toolTipType ->
                if (activity.toolTipViewModel.isShown(toolTipType) == true) {
                    activity.toolTipViewModel.dismiss(toolTipType)
                }
            }
        }
    }
}

/*
 * Launched by LessonActivity.onGoResult, this suspend block reads the finished lesson's learning
 * result, swaps the current navigation destination for the result page with the theme colour, then
 * after a short pause hides the top board and plays a sound.
 */
package com.jalnelia.mangolingo.activities.lesson

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lesson3.LessonViewModel
import navigation.defaultNavOptions
import app.ui.effects.PlaySoundCoroutine

/**
 * == 클래스 선언 ==
 */
// 결과 화면으로 이동한 뒤 상단 보드를 숨기고 효과음을 재생한다
class ShowResultFragmentCoroutine(private val activity: LessonActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Nothing happens unless the session view model is the app.lesson3 LessonViewModel and a
        // learning result has already been posted.
        val lessonVm =
            activity.lessonVm as? LessonViewModel ?: return
        val result = lessonVm.learningResultLiveData?.value ?: return
        val themeColor = activity.patternInfoViewModel.getCurrentThemeColor()
        bundleOf(
            "args_theme_color" to themeColor,
            "learning_result" to result
        ).let { bundle ->
            val navController = activity.findNavController(R.id.nav_host_fragment)
            // Popping first makes the result page replace the current destination instead of
            // stacking above it.
            navController.popBackStack()
            navController.navigate(
                R.id.lessonResultFragment,
                bundle,
                defaultNavOptions
            )
            // The board hides and the sound starts 400 ms after navigate is called.
            delay(400L)
        }
        activity.binding.topBoard.apply {
            root.visibility = View.GONE
        }
        activity.apply {
            // The sound runs in its own coroutine, so this block does not wait for it.
            lifecycleScope.launch(block = PlaySoundCoroutine(activity, R.raw.music_glass_ok_short, null))
        }
    }
}

/*
 * Prepares the intro screen shown before a lesson. It tints and wires the toolbar, hides the
 * lesson progress and starts loading intro data. It then replaces the nav host destination with
 * the lesson start fragment, passing the sub index and any home card info in a bundle.
 */
package app.lesson.coroutines

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.LessonBackClickListener
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import navigation.navigateSafely

internal suspend fun LessonActivity.showLessonIntro() {
    // patternIntroVm is lateinit; there is no intro to show until it has been set
    val introVm = try {
        patternIntroVm
    } catch (e: UninitializedPropertyAccessException) {
        return
    }
    // When the intent carries no sub index, -1 is passed on to the start fragment.
    val subIndex = intent.getIntExtra("sub_index", -1)
    val bundle = bundleOf("sub_index" to subIndex)
    intent.getParcelableExtra<ObveRioInfo>("home_card_pack_info")
        ?.let { info -> ObveRioInfo.putInBundle(bundle, info) }
    // Only the second colour of the theme pair is used here, for the close icon, the skip text and
    // the intro progress.
    val colorForCurrentLesson = resolveThemeColorPair().second
    (binding.topBoard.root as Toolbar).setNavigationIcon(R.drawable.ic_close)
    (binding.topBoard.root as Toolbar).navigationIcon?.setTint(colorForCurrentLesson)
    (binding.topBoard.root as Toolbar).setNavigationOnClickListener(LessonBackClickListener(this))
    binding.topBoard.fragmentContainer.setOnClickListener(LessonActionClickListener(this, 1))
    // Only the progress display waits until the activity is at least started. The rest of this
    // setup runs immediately.
    lifecycleScope.launchWhenStarted {
        showPatternIntroProgress(
            false,
            colorForCurrentLesson
        )
    }
    binding.topBoard.skipButton.setTextColor(colorForCurrentLesson)
    binding.topBoard.lessonProgress.visibility = View.GONE
    introVm.startLoading()
    val navController = findNavController(R.id.nav_host_fragment)
    // Popping before navigating makes the start fragment replace the current destination.
    navController.popBackStack()
    navController.navigateSafely(
        R.id.lessonStartFragment,
        bundle
    )
    configViewModel.checkFirstActiveToday()
}

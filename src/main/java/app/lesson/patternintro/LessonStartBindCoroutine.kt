/*
 * Hooks the fragment's pager up to the pattern intro view model. Each emitted current index
 * becomes a page jump. When both the page list and the pattern info exist, it builds the adapter
 * with the theme color and blocks swiping.
 */
package app.lesson.patternintro

import app.observers.LiveDataObserver2
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.LessonStartFragment

class LessonStartBindCoroutine(
    private val fragment: LessonStartFragment
) {
    suspend operator fun invoke() {
        // This observer is registered before the early returns below, so index changes are still
        // followed even when the pager is never set up.
        fragment.patternIntroViewModel?.currentIndex?.observe(
            fragment.viewLifecycleOwner, LiveDataObserver2 {
                LessonStartPageJump(fragment, it)()
            }
        )

        fragment.patternIntroViewModel?.let { viewModel ->
            val pageList = viewModel.pageList ?: return
            val info = viewModel.patternInfo ?: return

            // If no theme color was saved, the fixed pattern_intro_theme_0_main color from
            // resources is used instead.
            val bgColor = fragment.patternInfoViewModel.value.loadThemeColor()
                ?: fragment.resources.getColor(R.color.pattern_intro_theme_0_main, null)

            with(fragment.binding) {
                pager.adapter = fragment.PatternPagerAdapter(
                    info, pageList, fragment.patternIntroViewModel?.settingRepository?.currentLanguage(), bgColor, fragment
                )
                // With swiping turned off, the pager changes page only through code such as the
                // jump logic.
                pager.isUserInputEnabled = false
                pager.setPageTransformer(PageAnimator(fragment, 0))
                pager.f(LessonPagerCallback(pageList.size, fragment, pageList))
            }
        }
    }
}

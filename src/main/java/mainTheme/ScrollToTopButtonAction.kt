/*
 * Smoothly scrolls rvMainTheme back to position 0 with an animated scroll, called from a
 * coroutine.
 */
package mainTheme

import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class ScrollToTopButtonAction(private val fragment: MainThemeListFragment) {

    suspend operator fun invoke() {
        fragment.binding.rvMainTheme.smoothScrollToPosition(0)
    }
}

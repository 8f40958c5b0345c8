/*
 * Animates rvMainTheme back to its first item at position 0; the suspend modifier means callers
 * invoke it from a coroutine.
 */
package mainTheme

import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class ScrollToTopSmooth(private val fragment: MainThemeListFragment) {

    suspend operator fun invoke() {
        fragment.binding.rvMainTheme.smoothScrollToPosition(0)
    }
}

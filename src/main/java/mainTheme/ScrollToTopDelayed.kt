/*
 * Suspends for 100 milliseconds, then jumps rvMainTheme straight to position 0 without animation,
 * so it must run inside a coroutine.
 */
package mainTheme

import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment
import kotlinx.coroutines.delay

internal class ScrollToTopDelayed(private val fragment: MainThemeListFragment) {

    suspend operator fun invoke() {
        delay(100)
        fragment.binding.rvMainTheme.scrollToPosition(0)
    }
}

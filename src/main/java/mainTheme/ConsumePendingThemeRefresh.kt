/*
 * Reads the view model's hasLoaded flag and clears it, so a set flag triggers exactly one scroll
 * to the top.
 */
package mainTheme

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class ConsumePendingThemeRefresh(private val fragment: MainThemeListFragment) : () -> Unit {

    override fun invoke() {
        // Reads the pending flag and clears it in one step
        val shouldScroll: Boolean = fragment.themeViewModel.run {
            hasLoaded.also { hasLoaded = false }
        }
        if (shouldScroll) {
            // launchWhenResumed holds the scroll until the fragment reaches the resumed state.
            fragment.lifecycleScope.launchWhenResumed {
                ScrollToTopDelayed(fragment).invoke()
            }
        }
    }
}

/*
 * Subscribes the detail fragment to its view model's main theme state, passing every emitted value
 * to observeTheme.
 */
package app.ui.theme

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeDetailFragment

class DetailBindCoroutine(
    private val fragment: MainThemeDetailFragment
) {
    suspend operator fun invoke() {
        fragment.themeDetailViewModel.mainThemeState.observe(fragment.viewLifecycleOwner) {
            fragment.observeTheme(it)
        }
    }
}

/*
 * Hides the fragment's go-to-top button.
 */
package app.ui.theme

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal suspend fun goToTopButtonCoroutine(fragment: MainThemeInfoFragment) {
    fragment.binding.goToTopButton.hide()
}

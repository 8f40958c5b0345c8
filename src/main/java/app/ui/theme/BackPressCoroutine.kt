/*
 * Forwards a back press to the fragment's host activity, doing nothing once the fragment has no
 * activity.
 */
package app.ui.theme

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal suspend fun backPressCoroutine(fragment: MainThemeInfoFragment) {
    fragment.activity?.onBackPressed()
}

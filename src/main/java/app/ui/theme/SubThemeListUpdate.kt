/*
 * Submits a new sub-theme list to the concat adapter, with a callback that hands the same list
 * back to the fragment; does nothing without an adapter.
 */
package app.ui.theme

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal suspend fun subThemeListUpdate(fragment: MainThemeInfoFragment, list: List<Any>) {
    fragment.concatAdapter?.submitList(list) { fragment.onSubThemeListSubmitted(list) }
}

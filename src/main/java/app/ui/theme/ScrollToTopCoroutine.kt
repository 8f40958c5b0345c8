/*
 * Returns the screen to its top by scrolling the content view up and fully expanding the app bar.
 */
package app.ui.theme

import android.view.View
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal suspend fun scrollToTopCoroutine(fragment: MainThemeInfoFragment) {
    fragment.binding.scrollView.fullScroll(View.FOCUS_UP)
    fragment.binding.appBarLayout.setExpanded(true)
}

/*
 * On a click, logs a cancel analytics event, asks the view model to cancel the next theme and
 * hands each result it emits to the fragment's observeCancelTheme, together with the theme given
 * at construction.
 */
package app.ui.theme

import analytics2.Analytics
import android.view.View
import app.support.LifecycleScopes
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

class CancelThemeClickListener(
    private val fragment: MainThemeInfoFragment,
    private val theme: MainTheme
) : (View) -> Unit {
    override fun invoke(it: View) {
        Analytics.logEventWithSuffix("cancel", "theme_app")

        val viewModel = fragment.mainThemeDetailViewModel
        with(viewModel.cancelNextTheme()) {
            observe(fragment.viewLifecycleOwner) {
                fragment.observeCancelTheme(theme, it)
            }
        }
    }
}

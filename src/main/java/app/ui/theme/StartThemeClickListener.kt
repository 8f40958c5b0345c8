/*
 * On a click, logs a start analytics event. If the view model holds a current theme, starts that
 * theme by its id and passes each result to observeStartTheme, together with the theme given at
 * construction.
 */
package app.ui.theme

import analytics2.Analytics
import android.view.View
import app.support.LifecycleScopes
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

class StartThemeClickListener(
    private val fragment: MainThemeInfoFragment,
    private val theme: MainTheme
) : (View) -> Unit {
    override fun invoke(it: View) {
        Analytics.logEventWithSuffix("start", "theme_app")

        val viewModel = fragment.mainThemeDetailViewModel
        val currentTheme = fragment.mainThemeDetailViewModel.mainThemeState.value
        // When there is no current theme state, the click does nothing beyond the analytics event.
        if (currentTheme != null) {
            // The id is read once here, so the task keeps using it even if the state changes
            // later.
            val id = currentTheme.id
            with(
                LifecycleScopes.liveData(
                    task = { viewModel.startTheme(id) }
                )
            ) {
                observe(fragment.viewLifecycleOwner) {
                    fragment.observeStartTheme(theme, it)
                }
            }
        }
    }
}

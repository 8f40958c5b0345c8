/*
 * Handles a theme pick on the onboarding theme screen by freezing the theme pager, then, once the
 * fragment is started, storing the theme in the view model and logging it as an onboarding course
 * submit.
 */
package app.inject

import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyThemeFragment

class ThemeClickHandler(
    private val fragment: SurveyThemeFragment
) : (MainTheme) -> Unit {
    override fun invoke(theme: MainTheme) {
        with(fragment.binding) {
            // The pager is changed right away, before the coroutine waits for STARTED.
            themePager.isUserInputEnabled = false
            themePager.clipToPadding = false
        }
        fragment.lifecycleScope.launchWhenStarted {
            fragment.viewModel.selectMainTheme(theme)
            Analytics.instance.logSuffixedEvent(
                "submit",
                "onboard_course",
                bundleOf("result" to theme.id)
            )
        }
    }
}

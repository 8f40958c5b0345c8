/*
 * Loads the main themes and hands each emitted result to the fragment while its view is alive.
 */
package app.inject

import androidx.lifecycle.liveData
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyThemeFragment

class ThemeContainerLoader(
    private val fragment: SurveyThemeFragment
) {
    fun invokeSuspend() {
        // Loading begins only once observed below.
        val themesLiveData = liveData {
            emitSource(fragment.viewModel.getMainTheme())
        }
        themesLiveData.observe(fragment.viewLifecycleOwner) { themesResult ->
            fragment.onMainThemeLoaded(themesResult)
        }
    }
}

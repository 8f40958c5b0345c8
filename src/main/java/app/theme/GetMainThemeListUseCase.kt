/*
 * Loads the main themes, using the theme info request when the stored list is null or empty, and
 * passes each theme's tab key to findMenuUpdates. It then sets the certification progress user
 * property: "issued" if any theme is certified, otherwise the notify percentage of the theme
 * CertificationNotifyMapper ranks highest.
 */
package app.theme

import analytics2.Analytics
import analytics2.UserProperty
import app.tabs.TabKey
import app.theme2.ThemeRepository
import app.usecase.library.VisitRepositoryHolder
import color.CertificationNotifyMapper
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import menu.update.MenuUpdateRepository

class GetMainThemeListUseCase(
    private val themeRepository: ThemeRepository,
    visitRepository: MenuUpdateRepository
) {
    private val visitHelper =
        VisitRepositoryHolder(visitRepository, 1)

    suspend fun getMainThemeList(): List<MainTheme> {
        val userProperty = UserProperty.CERT_PROGRESS

        // Fall back to the theme info request when no main themes are available
        val mainThemes = themeRepository.fetchMainThemes().takeIf { !it.isNullOrEmpty() }
            ?: themeRepository.fetchThemeInfo().getOrNull()?.themes?.also {
                // Only the fallback path refreshes the selected-theme property, and only when
                // theme info returns a non-null list.
                SetSelectedThemeUserPropertyUseCase(themeRepository).setSelectedThemeUserProperty()
            }.orEmpty()

        val themeTabs = mainThemes.map { TabKey.ThemeNumberTab(it.id) }
        visitHelper.visitRepository.findMenuUpdates(themeTabs)

        val hasCertified = mainThemes.any { it.certified }
        if (hasCertified) {
            Analytics.setUserProperty(userProperty to "issued")
        } else {
            // An empty theme list skips this, leaving the property unset.
            mainThemes.maxByOrNull { CertificationNotifyMapper.rankOf(it) }?.let { maxTheme ->
                val notify = CertificationNotifyMapper.toNotify(maxTheme)
                // A null notify or state turns into the string "null".
                Analytics.setUserProperty(userProperty to notify?.state?.percentage.toString())
            }
        }

        return mainThemes
    }
}

package app.viewmodel.themedetail

/**
 * Builds the detail view model of one main theme; the fragment component supplies the
 * repositories.
 */
interface MainThemeDetailViewModelFactory {
    fun create(themeId: Int): MainThemeDetailViewModel
}

package usecase.certification

import app.certification.CertificationService
import app.theme2.ThemeRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import com.jalnelia.mangolingo.data.entity.certification.Certification

class GetCertificationUseCase(
    themeRepository: ThemeRepository,
    private val certificationRepository: CertificationService,
) {
    /**
     * Kind 0 checks whether the theme is unlocked; kind 1 resets the sub-theme.
     */
    private val themeFetcher = ThemeCallAdapter(themeRepository, 0)
    private val mainThemeIssuable = MainThemeIssuableUseCase(themeRepository)
    private val mainThemeFetcher = ThemeCallAdapter(themeRepository, 1)

    /**
     * Returns the certification for a theme, or null if the result is a failure.
     * The request is repeated after a delay for as long as it fails with a network error.
     */
    suspend operator fun invoke(themeId: Int): Certification? {
        // Both checks run once, before any retry.
        val isUnlockedSub = themeFetcher.load(themeId) as Boolean
        val isMainCompleted = mainThemeIssuable.isIssuable(themeId)
        // Repeats until the result is not a network error.
        while (true) {
            val result: Result<Certification> =
                when {
                    isUnlockedSub -> certificationRepository.fetchCertificationDetail(themeId)
                    isMainCompleted -> {
                        val list = certificationRepository.fetchCertifications(themeId)
                        // The reset runs after each fetch, whatever its result, so also on every
                        // retry.
                        mainThemeFetcher.load(themeId)
                        list
                    }
                    else -> certificationRepository.fetchCertificationStatus(themeId)
                }
            val isError = result.isNetworkError()
            isError.delay3Seconds()
            if (!isError) {
                // A failure that is not a network error yields null.
                return result.getOrNull()
            }
        }
    }
}

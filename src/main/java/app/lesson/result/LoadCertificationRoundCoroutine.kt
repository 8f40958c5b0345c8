package app.lesson.result

import app.lesson.GetCertificationNotifyListUseCase
import com.jalnelia.mangolingo.data.entity.LearningResult

/**
 * Loads the notify list for this result's round and passes the fragment a mutable copy.
 */
suspend fun ReviewPartOverviewFragment.loadCertificationRound(result: LearningResult) {
    val round = result.round
    // A new use case is built on each call from the view model's three repositories.
    val getCertificationNotifyListUseCase = GetCertificationNotifyListUseCase(
        certificationNotifyViewModel.learningResultRepository,
        certificationNotifyViewModel.welbeVelRepository,
        certificationNotifyViewModel.certificationNotifyRepository
    )

    val list = getCertificationNotifyListUseCase.getCertificationNotifyList(round)
    updateCertificationNotifyList(list.toMutableList())
}

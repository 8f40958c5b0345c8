/*
 * Loads the certification notifications for a learning result's round and hands them to the review
 * fragment. The extension builds the use case from three repositories held by
 * certificationNotifyViewModel, runs it with the round and passes a mutable copy of the list to
 * showCertification. The class wraps that same call as a suspend (CoroutineScope) -> Unit block.
 */
package app.lesson.result

import app.lesson.GetCertificationNotifyListUseCase
import com.jalnelia.mangolingo.data.entity.LearningResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun ReviewPartOverviewFragment.loadCertificationRound(result: LearningResult) {
    val round = result.round
    val getCertificationNotifyListUseCase = GetCertificationNotifyListUseCase(
        certificationNotifyViewModel.learningResultRepository,
        certificationNotifyViewModel.welbeVelRepository,
        certificationNotifyViewModel.certificationNotifyRepository
    )

    val list = getCertificationNotifyListUseCase(round)
    showCertification(list.toMutableList())
}

/** The form the Java dispatchers launch (app/lesson/coroutines/ClickHandler case 3); the trailing continuation is not used. */
class LoadCertificationRoundCoroutine(
    private val fragment: ReviewPartOverviewFragment,
    private val result: LearningResult,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadCertificationRound(result)
}

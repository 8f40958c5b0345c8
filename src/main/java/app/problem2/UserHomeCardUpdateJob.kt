/*
 * In REVIEW mode only, adds the problem's id to the visited-wrong list of the home card fetched by
 * lessonLevel and then saves the card. A failed fetch ends the call without saving.
 */
package app.problem2

import app.util.ArrayHelpers
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType

internal suspend fun ProblemViewModel.userHomeCardUpdateJob(problemInfo: ProblemInfo) {
    if (this.obveRioType != ObveRioType.REVIEW) return

    val homeCard: UserHomeCard = obveRioRepository.getCardById((this.lessonLevel)).getOrNull() ?: return

    // A missing list is created with this id, whatever isWrongAnswerTracked holds.
    if (homeCard.visitedWrongProblemList == null) {
        homeCard.visitedWrongProblemList = ArrayHelpers.mutableListOf(problemInfo.id)
    } else if (isWrongAnswerTracked.value == true) {
        homeCard.visitedWrongProblemList!!.add(problemInfo.id)
    }
    setObveRioUseCase(homeCard)
}

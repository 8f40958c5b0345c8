/*
 * Returns the pattern id of the first lesson on the home card whose id is the card count, or null
 * when that lookup fails or the list is empty.
 */
package app.theme

import app.userhome.UserHomeCardRepository

class GetCurrentRoundPatternIdUseCase(
    private val obveRioRepository: UserHomeCardRepository
) {
    suspend fun getCurrentRoundPatternId(): Int? {
        val currentCardId = obveRioRepository.getCardCount()
        val currentCard = obveRioRepository.getCardById(currentCardId).getOrNull() ?: return null
        return currentCard.lessonIdStatusList.list.firstOrNull()?.patternId
    }
}

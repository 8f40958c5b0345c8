/*
 * Starts a new card-pack round, or hands back to requestGetObveRio(false) when the current card is
 * not completed today and no loading was asked for. With forceRefresh it first finishes the
 * lesson. It then shows a loading state and syncs the user's cards with retries. On a
 * NetworkException or HomeCardException cause it falls back to getUserCards. It picks the round
 * number by comparing the new cards with the stored card. Last, it prepares the view model's data
 * and board, saves the round and logs analytics.
 */
package app.home.card

import analytics2.Analytics
import androidx.core.os.bundleOf
import app.userhome.HomeCardException
import app.userhome.NetworkException
import app.util.delay3Seconds
import app.util.getUtcServerDate
import app.util.isNetworkError
import app.util.shouldStopRetry
import com.jalnelia.mangolingo.data.entity.user_home_card.CardPackStatus
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import kotlinx.coroutines.CoroutineScope

class RequestNewRoundAction(
    private val forceRefresh: Boolean,
    private val viewModel: HomeCardViewModel,
    private val showLoading: Boolean,
    private val animated: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (forceRefresh) {
            runCatching {
                viewModel.requestFinishLesson()
            }.onFailure { e ->
                if (!viewModel.handleError(e)) {
                    // onFailure is inline, so this return leaves invoke itself; when handleError
                    // returns true the action goes on as if finishing had worked.
                    return
                }
            }
        }
        val userRepository = viewModel.userRepository
        val cardPackRepository = viewModel.cardPackRepository
        val user = userRepository.getUser()

        val requestCurrentCard = cardPackRepository.getCardById(0)
        // Null when the card read failed or the card has no round; the code below then uses 0 or 1
        // instead.
        val isUnfinishedRound = requestCurrentCard.getOrNull()?.round

        // Only a card completed today, or a caller asking for showLoading, goes on to build a
        // round; any other state, failed reads included, just reloads.
        if (viewModel.getRoundState(requestCurrentCard) != CardCompletionState.COMPLETED_IN_TODAY && !showLoading) {
            viewModel.requestGetObveRio(false)
            return
        }

        val oldLessonId =
            requestCurrentCard.getOrNull()
                ?.lessonIdStatusList
                ?.list
                ?.firstOrNull()
                ?.lessonId
                // A finished card keeps its lessons only in the cache (FinishLessonUseCase moves them there).
                ?: requestCurrentCard.getOrNull()?.lessonIdStatusCache?.list?.firstOrNull()?.lessonId

        // Checkup Test Status가 이전에 이미 Visible 이던 상태인지 아닌지 확인하기 위해
        val oldCheckUpTestStatus = requestCurrentCard.getOrNull()?.checkUpTestStatus

        // Example: a stored round 2 gives nextRound 3, and no stored round gives 1.
        var nextRound = ((isUnfinishedRound ?: 0) + 1)
        viewModel.loadingState.value = run {
            if (animated) {
                CardCompletionState.LOADING_WITH_ANIMATION
            } else {
                CardCompletionState.LOADING
            }
        }

        var requestCardPacks =
            cardPackRepository.syncUserCards(user)

        // 네트워크/홈카드 예외면 재시도를 멈추고 getUserCards 로 다시 받아온다
        var syncError: Throwable? = null
        // Each pass stops at once on a NetworkException or HomeCardException cause and keeps that
        // error. Otherwise it waits via delay3Seconds and stops when shouldStopRetry says so. If
        // neither holds, it syncs again.
        while (true) {
            val cause = requestCardPacks.exceptionOrNull()?.cause
            if (cause is NetworkException || cause is HomeCardException) {
                syncError = requestCardPacks.exceptionOrNull()
                break
            }
            delay3Seconds(isNetworkError(requestCardPacks))
            if (shouldStopRetry(requestCardPacks, null)) {
                break
            }
            requestCardPacks = cardPackRepository.syncUserCards(user)
        }

        // True only when the sync loop broke on one of those two causes, so other failures skip
        // the fallback.
        val needsGetUserCardsAfterSync =
            syncError?.cause is NetworkException || syncError?.cause is HomeCardException
        if (needsGetUserCardsAfterSync) {
            requestCardPacks = cardPackRepository.getUserCards(user)
            while (true) {
                delay3Seconds(isNetworkError(requestCardPacks))
                if (shouldStopRetry(requestCardPacks, null)) {
                    break
                }
                requestCardPacks = cardPackRepository.getUserCards(user)
            }
        }

        val userCards = requestCardPacks.getOrNull()!!

        val currentLessonId =
            userCards.lessonIdStatusList.list.firstOrNull()?.lessonId
        // The same first lesson as before, or a checkup test visible both before and after, means
        // no new round. Example: stored round 2 with an unchanged lesson keeps round 2, while a
        // changed lesson gives 3.
        if ((oldLessonId != null && currentLessonId?.let { oldLessonId == it } == true)
            || (oldCheckUpTestStatus == CardPackStatus.Visible.string && userCards.checkUpTestStatus == CardPackStatus.Visible.string)
        ) {
            userCards.round = isUnfinishedRound ?: 1
            nextRound = isUnfinishedRound ?: 1
        } else {
            userCards.round = nextRound
        }
        // Keeps refreshedAt from going back in time: a stored card newer than the fetched one gets
        // the server's current date.
        if (requestCurrentCard.getOrNull()?.let { it.refreshedAt > userCards.refreshedAt } == true) {
            userCards.refreshedAt = getUtcServerDate()
        }

        viewModel.prepareProceedingData(userCards, user)

        viewModel.cardPackAdHelper(userCards)

        // The board is per round; an empty one is built from the cards and saved so later loads
        // find it.
        var welbeVelItems = viewModel.welbeVelRepository.loadBoard(userCards.round).orEmpty()
        if (welbeVelItems.isEmpty()) {
            welbeVelItems = viewModel.makeWelbeVel(userCards)
            viewModel.welbeVelRepository.saveAll(welbeVelItems)
        }

        viewModel.visitRepository.clearMenuUpdates()

        // The round is saved before checkCardPack runs.
        viewModel.saveCurrentRound(nextRound)
        viewModel.checkCardPack()
        // Round 1 logs no next_routine event.
        if (nextRound > 1) {
            Analytics.logSuffixedEvent(
                "start",
                "next_routine",
                bundleOf("round" to nextRound)
            )
        }

        if (viewModel.isCheckUpTestCard(userCards)) {
            Analytics.logSuffixedEvent(
                "visit",
                "checkup_test_card_pack"
            )
        }
    }
}

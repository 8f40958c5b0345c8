/*
 * Refreshes the home card pack for the current round. The locally stored card is classified with
 * getRoundState, and a not-completed card goes straight to checkCardPack. Otherwise the user's
 * cards are fetched in a retry loop. If the fetched state is completed, the same loop runs again
 * with syncUserCards. The function then decides the round number, stamps refreshedAt when the
 * local copy was empty, and passes the pack to the preparation and ad helpers. Finally it loads
 * the board for that round, building and saving one if it is empty, and calls checkCardPack.
 */
package app.home.card

import app.util.delay3Seconds
import app.util.getUtcServerDate
import app.util.isNetworkError
import app.util.onSuccess
import com.jalnelia.mangolingo.data.entity.user_home_card.CardPackStatus
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

suspend fun HomeCardViewModel.requestGetObveRio(isNeedToRefresh: Boolean) {
    val userProfile = userRepository.getUser()
    // currentRound.value must be non-null here, or the `!!` throws.
    val homeCardObj = cardPackRepository.getCardById(currentRound.value!!)
    val initialState = getRoundState(homeCardObj)
    val wasLocalEmpty = initialState == CardCompletionState.LOCAL_EMPTY

    val previousLessonDate = homeCardObj.getOrNull()?.lessonIdStatusList?.list?.lastOrNull()?.lessonId
    val previousStudyOption = homeCardObj.getOrNull()?.checkUpTestStatus
    // The default is the next round: a stored round of 3 gives 4, and no stored card gives 1.
    var previousRound = (homeCardObj.getOrNull()?.round ?: 0) + 1

    if (initialState == CardCompletionState.NOT_COMPLETED_IN_TODAY ||
        initialState == CardCompletionState.NOT_COMPLETED_BEFORE_TODAY
    ) {
        checkCardPack(isNeedToRefresh)
    } else {
        // Retry until the request succeeds, waiting between attempts
        var networkHomeCard = cardPackRepository.getUserCards(userProfile)
        // There is no attempt limit, so the loop ends only through the success break.
        while (true) {
            delay3Seconds(isNetworkError(networkHomeCard))
            if (networkHomeCard.onSuccess(null)) {
                break
            } else {
                networkHomeCard = cardPackRepository.getUserCards(userProfile)
            }
        }

        val stateAfterRefresh = getRoundState(networkHomeCard)
        if (stateAfterRefresh == CardCompletionState.COMPLETED_IN_TODAY ||
            stateAfterRefresh == CardCompletionState.COMPLETED_BEFORE_TODAY) {
            networkHomeCard = cardPackRepository.syncUserCards(userProfile)
            while (true) {
                delay3Seconds(isNetworkError(networkHomeCard))
                if (networkHomeCard.onSuccess(null)) {
                    break
                } else {
                    networkHomeCard = cardPackRepository.syncUserCards(userProfile)
                }
            }
        }
        // This relies on the loops having exited on success; an empty result would throw here.
        val userCardPack = networkHomeCard.getOrNull()!!

        // Keep the stored round when the lesson has not changed
        if (previousLessonDate != null) {
            val newLessonDate = userCardPack.lessonIdStatusList.list.lastOrNull()?.lessonId
            // If the last lesson id is unchanged, the stored round is kept, so a stored 3 stays 3
            // instead of becoming 4.
            if (newLessonDate == previousLessonDate)
                previousRound = homeCardObj.getOrNull()?.round ?: 1
        }

        val newStudyOption = userCardPack.checkUpTestStatus
        // If both the old and new check-up status are Visible, the stored round is also kept,
        // whatever the lesson check decided.
        if (previousStudyOption == CardPackStatus.Visible.string && newStudyOption == CardPackStatus.Visible.string) {
            previousRound = homeCardObj.getOrNull()?.round ?: 1
        }

        userCardPack.round = previousRound
        if (wasLocalEmpty) {
            userCardPack.refreshedAt = getUtcServerDate()
        }
        prepareProceedingData(userCardPack, userProfile)
        cardPackAdHelper.invoke(userCardPack)

        val themeItems = themeHelper.getCurrentTheme()
        currentMainTheme.value = themeItems

        // The board is keyed by the chosen round; a null or empty board is built and saved before
        // checkCardPack runs.
        val welbeVel = welbeVelRepository.loadBoard(userCardPack.round)
        if (welbeVel != null && welbeVel.isNotEmpty()) {
            checkCardPack(isNeedToRefresh)
        } else {
            val createdBoard = makeWelbeVel(userCardPack)
            welbeVelRepository.saveAll(createdBoard)
            checkCardPack(isNeedToRefresh)
        }
    }
}

/*
 * Builds the ordered home-card list for one user card: a study board first, then lesson card packs
 * from the first active or cached lesson status, then a check-up test entry when it is visible.
 * Problem lookups, pack construction and progress maths are all delegated to the view model and
 * its repositories.
 */
package app.home.card

import com.jalnelia.mangolingo.data.entity.user_home_card.CardPackStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

class HomeCardListContinuation(
    private val card: UserHomeCard,
    private val model: HomeCardViewModel
) {
    private var results = ArrayList<ObveRioInfo>()

    suspend fun invokeSuspend(): ArrayList<ObveRioInfo> {
        // Cleared on each call so a repeated invocation does not append to the previous run's
        // list.
        results = arrayListOf()
        // The study board is built from the cached lesson status; without one an empty board is shown
        val cachedStatus = card.lessonIdStatusCache?.list?.firstOrNull()
        val info1: ObveRioInfo = if (cachedStatus == null) {
            ObveRioInfo(ObveRioType.STUDY_BOARD)
        } else {
            val problems = model.problemCacheRepository.getProblems(cachedStatus.lessonId, card.round, null)
            model.createLessonPartCardPack(
                cachedStatus,
                ObveRioType.STUDY_BOARD,
                cachedStatus.patternId,
                null,
                problems,
                false
            )
        }
        results.add(info1)

        // Live statuses take precedence and the cache is used only when the live list is empty,
        // e.g. live empty and cache [A, B] builds packs for A.
        var activeList = card.lessonIdStatusList.list
        if (activeList.isEmpty()) {
            activeList = card.lessonIdStatusCache?.list ?: emptyList()
        }
        if (activeList.isNotEmpty()) {
            model.addLessonCardPacks(results, activeList.first(), card.round)
        }

        // Either the live or the cached status being Visible is enough to add the check-up entry.
        val checkUpVisible = card.checkUpTestStatus == CardPackStatus.Visible.string ||
                card.checkUpTestStatusCache == CardPackStatus.Visible.string
        if (checkUpVisible) {
            val testData = model.proceedingLessonRepository.getCheckUpTestData(card.round)
            // Progress stays null when no test data is stored for the round, and missing problems
            // count as a total of zero.
            val percent = testData?.let {
                val total = it.checkUpTestInfo.problems?.size ?: 0
                model.progressPercent(total, it.checkUpTestInfo.startIndex)
            }
            results.add(ObveRioInfo(ObveRioType.CHECKUP_TEST, progress = percent))
        }

        return results
    }
}

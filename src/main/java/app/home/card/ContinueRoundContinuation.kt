/*
 * Resets progress to round 1 while keeping the lesson or check-up that is under way. It reads the
 * first card, captures the next lesson's saved state, the check-up state and their cached
 * problems, and then wipes the proceeding-lesson, problem-cache and board stores. It clears
 * learning results and saves back, with round 1, the ones for that lesson. It writes the captured
 * state back under round 1 and builds a round-1 board only if none exists. If card 0 cannot be
 * loaded, every store is cleared and today's progress is recomputed instead.
 */
package app.home.card

import app.util.getUtcServerDate
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel

suspend fun HomeCardViewModel.continueRound() {
    cardPackRepository.getCardById(0).getOrNull()?.let { card ->
        val currentRound = card.round
        // If the card lists no lesson status, the id becomes -1, and the lookups below still run
        // with it.
        val nextLessonId = card.lessonIdStatusList.list.firstOrNull()?.lessonId ?: -1

        val currentLessonData =
            proceedingLessonRepository.getLessonData(nextLessonId, currentRound, false)
        val currentCheckupData =
            proceedingLessonRepository.getCheckUpTestData(currentRound)
        val currentLessonProblems =
            problemCacheRepository.getProblems(nextLessonId, currentRound, null)
        val currentCheckupProblems =
            problemCacheRepository.getCheckupTestProblems(currentRound)
        // Every read above must come before these deletes, because the captured values are the
        // only copies that survive them.
        proceedingLessonRepository.deleteAll()
        problemCacheRepository.deleteAll()
        welbeVelRepository.clearAll()

        val learningResults = ArrayList<LearningResult>()
        // For each listed type, only a result for the current round whose sequence equals
        // nextLessonId is kept; types with no result are skipped.
        for (type in arrayOf(
            LessonType.Normal.GetFamiliar,
            LessonType.Normal.UseInSentences,
            LessonType.Normal.ListenAndComprehend,
            LessonType.Normal.SayOutLoud,
            LessonType.Normal.MakeOneYourself,
            LessonType.Normal.QuickPolish,
            LessonType.Normal.TrainingGames,
            LessonType.Lesson,
        )) {
            val learningResult = learningResultRepository.findLearningResultBySequence(
                lessonType = type,
                round = currentRound,
                sequence = nextLessonId,
            )
            if (learningResult != null) {
                learningResults.add(learningResult)
            }
        }
        // This clears all learning results, not just the collected ones, so results for other
        // lessons or rounds are not restored.
        learningResultRepository.clearLearningResults()
        for (learningResult in learningResults) {
            learningResult.round = 1
            learningResultRepository.saveLearningResult(learningResult)
        }
        // From here on, card.round is 1, so each later use of card.round writes round 1.
        card.round = 1
        saveCurrentRound(1)
        card.refreshedAt = getUtcServerDate()
        cardPackRepository.deleteAllCards()

        cardPackAdHelper(card)

        val savedLessonInfo = currentLessonData?.lessonInfo
        // A saved lesson takes precedence, and check-up data is restored only when no lesson info
        // was captured.
        if (savedLessonInfo == null) {
            currentCheckupData?.checkUpTestInfo?.let { checkupTestInfo ->
                if (checkupTestInfo.problems != null) {
                    proceedingLessonRepository.deleteCheckUpTest(
                        checkupTestInfo,
                        card.round
                    )
                    currentCheckupProblems?.let {
                        // A check-up's rows carry its round as their lessonId too, so both move to
                        // round 1: the answered rows then replace the unanswered ones written above.
                        val moved = it.map { problemCache -> problemCache.copy(lessonId = card.round, round = card.round) }
                        problemCacheRepository.addProblemCache(*moved.toTypedArray())
                    }
                }
            }
        } else {
            proceedingLessonRepository.saveLesson(
                savedLessonInfo,
                card.round
            )
            currentLessonProblems?.let {
                // The rows are changed in place and keep their lessonId, unlike the check-up rows,
                // which are copied with a new lessonId.
                it.forEach { problemCache -> problemCache.round = card.round }
                problemCacheRepository.addProblemCache(*it.toTypedArray())
            }
        }

        // 새 보드/체크포인트 생성
        val existedWelbeVel = welbeVelRepository.loadBoard(card.round)
        // An existing round-1 board is left as it is, and both paths then record the daily-goals
        // visit and recheck the card pack.
        if (!existedWelbeVel.isNullOrEmpty()) {
            visitRepository.setDailyGoalsCompletedVisitAt()
            checkCardPack(false)
            return
        }
        val welbeVelItems = makeWelbeVel(card)
        welbeVelRepository.saveAll(welbeVelItems)
        visitRepository.setDailyGoalsCompletedVisitAt()
        checkCardPack(false)
    } ?: run {
        proceedingLessonRepository.deleteAll()
        problemCacheRepository.deleteAll()
        welbeVelRepository.clearAll()
        learningResultRepository.clearLearningResults()
        updateTodayProgress()
        return
    }
}

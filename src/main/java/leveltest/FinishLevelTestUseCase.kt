/*
 * Turns a finished level test's answers into correct and wrong result lists, submits them, and
 * applies the returned level and home card. The submission is sent again after a wait for as long
 * as it fails with a network error. On success the user's level is saved and the daily-routine
 * card is replaced or added through SetObveRioUseCase. The level string from the successful
 * submission is then checked for the user, and any other failure is thrown instead.
 */
package leveltest

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestProblemResult
import com.jalnelia.mangolingo.data.entity.user_home_card.CardPackStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import app.ad2.AdRepository
import app.obverio.SetObveRioUseCase
import app.lesson2.LessonDataSource
import app.lesson2.ProceedingLessonApi
import app.welbevel.WelbeVelRepository2
import app.userhome.UserHomeCardRepository
import app.userlevel.UserLevelStore
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.successWithResultSuspend
import unnamed.isInputTypeWithExtras
import kotlinx.coroutines.coroutineScope

class FinishLevelTestUseCase(
    val userLevelRepository: UserLevelStore,
    val lessonRepository: LessonDataSource,
    val cardPackRepository: UserHomeCardRepository,
    val proceedingLessonRepository: ProceedingLessonApi,
    val welbeVelRepository: WelbeVelRepository2,
    val adRepository: AdRepository,
    val user: User,
    val levelTestInfo: LevelTestInfo
) {
    /**
     * Places a home card, both when no card exists for the current round and after an old one has
     * been cleared.
     */
    private val homeCardUpdater = SetObveRioUseCase(cardPackRepository, adRepository)

    suspend operator fun invoke() {
        coroutineScope {
            // Without a problem list nothing is submitted and the call returns normally.
            val problems = levelTestInfo.problems ?: return@coroutineScope

            val correctResultList: MutableList<LevelTestProblemResult> = arrayListOf()
            val wrongResultList: MutableList<LevelTestProblemResult> = arrayListOf()

            problems.forEach { problem ->
                if (
                    problem != null && (
                        problem.type == "" || problem.type == "" ||
                        problem.type == "" || problem.type == "" ||
                        problem.type == "")
                ) {
                    // Problems of the listed types count as correct with their stored score,
                    // whatever their correct flag says.
                    correctResultList.add(
                        LevelTestProblemResult(
                            problem.id,
                            problem.type,
                            problem.kind,
                            problem.level,
                            problem.score
                        )
                    )
                } else if (problem?.correct == true) {
                    // An unset score counts as full marks: a score of 0 gives 100, while a score
                    // of 40 stays 40.
                    val score: Int = if (problem.score == 0) 100 else problem.score
                    correctResultList.add(
                        LevelTestProblemResult(
                            problem.id,
                            problem.type,
                            problem.kind,
                            problem.level,
                            score
                        )
                    )
                } else if (problem?.correct == false) {
                    wrongResultList.add(
                        LevelTestProblemResult(
                            problem.id,
                            problem.type,
                            problem.kind,
                            problem.level,
                            0
                        )
                    )
                } else {
                    // Null problems, and problems whose correct flag is null, are dropped, except
                    // those passing isInputTypeWithExtras, which count as wrong with score 0.
                    if (problem != null && problem.isInputTypeWithExtras()) {
                        wrongResultList.add(
                            LevelTestProblemResult(
                                problem.id,
                                problem.type,
                                problem.kind,
                                problem.level,
                                0
                            )
                        )
                    }
                }
            }

            var userLevelComment: String? = null

            // Throws if the test info has no level.
            var apiResult = lessonRepository.submitLevelTestResult(
                user,
                levelTestInfo.level!!,
                correctResultList,
                wrongResultList
            )

            // Submission is repeated for as long as it fails with a network error.
            while (true) {
                val isRetry = apiResult.isNetworkError()

                if (apiResult.getOrNull() != null) {
                    apiResult.successWithResultSuspend {
                        // Joins the four returned levels in v, g, s, l order; the final comment
                        // check receives this string.
                        userLevelComment =
                            it.first.vLevel + it.first.gLevel + it.first.sLevel + it.first.lLevel

                        userLevelRepository.saveUserLevel(it.first)
                        updateDailyRoutine(it.second)
                    }
                }

                // The wait comes before the break test, so each resubmission follows it.
                isRetry.delay3Seconds()
                if (!isRetry) break
                apiResult = lessonRepository.submitLevelTestResult(
                    user,
                    levelTestInfo.level!!,
                    correctResultList,
                    wrongResultList
                )
            }

            // A submission that failed other than by network ends the finish with its own error,
            // before the comment check that needs its level.
            apiResult.getOrThrow()
            // Reached only after a successful submission, so the level string has been filled in.
            userLevelRepository.checkUserLevelComment(user, userLevelComment!!, false)
        }
    }

    /**
     * Uses the card count as the current round and looks up the card with that id; if there is
     * none, the new card is placed as it is.
     */
    private suspend fun updateDailyRoutine(card: UserHomeCard) {
        val round = cardPackRepository.getCardCount()
        val existingCard = cardPackRepository.getCardById(round).getOrNull()
        if (existingCard == null) {
            homeCardUpdater(card)
            return
        }
        val isUsTestCardDeleted = existingCard.checkUpTestStatusCache == CardPackStatus.Visible.string
        val isUsLessonCardDeleted = existingCard.lessonIdStatusCache?.isEmpty() ?: true

        // An existing card is replaced only when its cached test status isn't Visible and its
        // cached lesson statuses are missing or empty; any other card is kept.
        if (isUsTestCardDeleted || !isUsLessonCardDeleted) return

        val lastLesson = existingCard.lessonIdStatusList.list.firstOrNull()
        val lastLessonRound = existingCard.round

        // The first listed lesson is saved with false under the old card's round before the card
        // is removed.
        lastLesson?.let {
            proceedingLessonRepository.saveLessonState(
                lastLesson.lessonId, false, lastLessonRound
            )
        }
        // The stored level test is deleted only when the live status, not the cached one, is
        // Visible.
        if (existingCard.checkUpTestStatus == CardPackStatus.Visible.string){
            proceedingLessonRepository.deleteLevelTest(lastLessonRound)
        }
        // Data for the round is removed and the new card takes the same round: with a count of 3,
        // card 3 is replaced by a new card with round 3.
        welbeVelRepository.delete(round)
        cardPackRepository.deleteCard(round)

        card.round = round
        homeCardUpdater(card)
    }
}

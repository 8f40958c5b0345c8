/*
 * Updates the lesson study-board cards after a problem in a normal lesson is answered. It maps the
 * problem's type to one part card and marks that card checked once every cached problem of that
 * part is complete. A finished warm-up resets the data of the other part cards. When every part
 * card except review is checked, it makes sure review problems exist and resets or creates the
 * review card. It may then add one extra-training card for the weakest part. The board list loaded
 * at the start is mutated in place, so later checks see the flags set earlier in the same call.
 */
package app.lesson.followup

import app.lesson2.ProblemCacheRepository
import app.model.LessonPart
import app.welbevel.WelbeVelRepository2
import app.user.UserRepository
import app.userlevel.UserLevelStore
import com.jalnelia.mangolingo.data.entity.ProblemCache
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.db.isCompleteLessonPart
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonPartData
import com.jalnelia.mangolingo.repositories.welbevel.PracticeMissionType
import com.jalnelia.mangolingo.repositories.welbevel.WelbeVelPracticeData
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.util.getUtcServerDate
import java.util.Locale

/**
 * Combines the board repository, the problem cache and the user's level data; it holds no state of
 * its own between calls.
 */
class UpdateCompleteLessonPartWelbeVelUseCase(
    private val welbeVelRepository: WelbeVelRepository2,
    private val problemCacheRepository: ProblemCacheRepository,
    private val userRepository: UserRepository,
    private val userLevelRepository: UserLevelStore,
) {
    /**
     * Must run after the answered problem's cache entry is saved, since completion is read back
     * from the cache rather than from problemInfo.
     */
    suspend fun updateCompletedLessonPart(
        lessonType: LessonType,
        lessonLevel: Int,
        lessonNumber: Int,
        problemInfo: ProblemInfo,
    ) {
        // Only normal lessons have part cards; every other lesson type leaves the board untouched.
        if (lessonType !is LessonType.Normal) return
        val problemType = problemInfo.type ?: return

        val warmUpType = WelbeVelType.CompleteLessonWarmUpPart
        val reviewType = WelbeVelType.CompleteLessonReviewPart

        var welbeVelType: WelbeVelType? = null
        var lessonPartProblemType: List<String> = emptyList()
        // The first matching branch wins, so QuickPolish always maps to the review card whatever
        // its problem type, and keeps an empty lessonPartProblemType. If no branch matches,
        // welbeVelType stays null.
        when {
            lessonType is LessonType.Normal.QuickPolish -> {
                welbeVelType = reviewType
            }

            LessonType.Normal.GetFamiliar.problemType.contains(problemType) -> {
                welbeVelType = warmUpType
                lessonPartProblemType = LessonType.Normal.GetFamiliar.problemType
            }

            LessonType.Normal.UseInSentences.problemType.contains(problemType) -> {
                welbeVelType = WelbeVelType.CompleteLessonGrammarVocabularyPart
                lessonPartProblemType = LessonType.Normal.UseInSentences.problemType
            }

            LessonType.Normal.ListenAndComprehend.problemType.contains(problemType) -> {
                welbeVelType = WelbeVelType.CompleteLessonListeningPart
                lessonPartProblemType = LessonType.Normal.ListenAndComprehend.problemType
            }

            LessonType.Normal.SayOutLoud.problemType.contains(problemType) -> {
                welbeVelType = WelbeVelType.CompleteLessonSpeakingPart
                lessonPartProblemType = LessonType.Normal.SayOutLoud.problemType
            }

            LessonType.Normal.MakeOneYourself.problemType.contains(problemType) -> {
                welbeVelType = WelbeVelType.CompleteLessonWritingPart
                lessonPartProblemType = LessonType.Normal.MakeOneYourself.problemType
            }
        }

        val problemList = problemCacheRepository.getProblems(lessonLevel, lessonNumber, null)
        // lessonType별, 동일 카테고리 전체 문제 캐시
        val typePartList = problemList
            ?.filter {
                // GetFamiliar and QuickPolish select by cache type alone, while other parts need
                // both a LessonNormal entry and a problem type from the part's own list.
                when {
                    lessonType is LessonType.Normal.GetFamiliar -> it.problemCacheType == ProblemCacheType.LessonPattern
                    lessonType is LessonType.Normal.QuickPolish -> it.problemCacheType == ProblemCacheType.LessonRetake
                    else -> lessonPartProblemType.contains(it.problemType) && it.problemCacheType == ProblemCacheType.LessonNormal
                }
            }
        // all() on an empty filtered list gives true, so a part with no cached problems counts as
        // complete; a null problem list counts as incomplete.
        val isTypePartAllCompleted = typePartList?.all { it.complete } ?: false
        val now = getUtcServerDate()
        // These are the same card objects that are changed below, so the checked flag set here
        // feeds isCompletedAllLessonPart.
        val welbeVelList = welbeVelRepository.loadBoard(lessonNumber)
        val typePart = welbeVelList?.find { it.type == welbeVelType }
        typePart?.let {
            it.updatedAt = now
            it.checked = isTypePartAllCompleted
            it.inProgress = !isTypePartAllCompleted
            welbeVelRepository.saveOne(it)
        }

        // WarmUp 완료 시, 다른 파트 카드 데이터 초기화
        if (lessonType is LessonType.Normal.GetFamiliar && isTypePartAllCompleted) {
            // Only the data field is reset; each card's checked and inProgress flags are kept.
            welbeVelList?.filter {
                it.type.isCompleteLessonPart() // review, extra 제외
                        && it.type != warmUpType
                        && it.type != reviewType
                        && it.type != WelbeVelType.CompleteExtraTraining
            }?.forEach {
                it.data = CompleteLessonPartData().toString()
                welbeVelRepository.saveOne(it)
            }
        }

        // review 제외, 모든 part study-board가 완료된 경우에만 lesson review 추가
        val isCompletedAllLessonPart = welbeVelList
            ?.filter { it.type.isCompleteLessonPart() && it.type != reviewType }
            ?.all { it.checked } ?: false

        // QuickPolish is excluded so that finishing the review itself does not reset the review
        // card again.
        if (isCompletedAllLessonPart && lessonType !is LessonType.Normal.QuickPolish) {
            // review 카드 추가
            val reviewProblems = problemCacheRepository.getReviewProblems(lessonLevel, lessonNumber)
            // Retake problems are added before the card is saved, so the review card never points
            // to an empty review set when the problem query succeeds.
            if (reviewProblems.isNullOrEmpty()) {
                // 기존 레슨 복습 문제가 없을 경우, 본 학습문제 중 3문제를 추출
                addRandomRetakeProblem(lessonLevel, lessonNumber)
            }

            // An existing review card is reused; a new one is created for this lesson number only
            // when the board has none.
            val reviewTypePart =
                welbeVelList?.find { it.type == reviewType } ?: WelbeVelData(
                    type = reviewType,
                    date = now,
                    round = lessonNumber,
                )

            reviewTypePart.updatedAt = now
            reviewTypePart.data = CompleteLessonPartData().toString()
            // A reset review card always starts unchecked, even if it was checked before.
            reviewTypePart.checked = false
            welbeVelRepository.saveOne(reviewTypePart)

            // extra training 문제 추가
            if (problemList != null) {
                addTrainingGameOnWelbeVel(lessonNumber, lessonType, problemList)
            }
        }
    }

    private suspend fun addTrainingGameOnWelbeVel(
        lessonLevel: Int,
        lessonType: LessonType,
        typePartList: List<ProblemCache>
    ) {
        if (lessonType !is LessonType.Normal) return

        // 오답이 정답 이상인 파트를 오답률 순으로 정렬
        val trainingGameList = typePartList
            .filter { it.problemCacheType == ProblemCacheType.LessonNormal }
            .groupBy { it.problemInfo.part }
            .map { (part, getPartList) ->
                val correctCount = getPartList.count { it.problemInfo.correct == true }
                val incorrectCount = getPartList.count { it.problemInfo.correct == false }

                // Part names are lowercased with Locale.US so the key can match LessonPart codes
                // whatever the device locale is.
                part?.lowercase(Locale.US) to (correctCount to incorrectCount)
            }
            .filter { (_, result) -> result.first <= result.second && (result.first > 0 || result.second > 0) }
            .sortedWith(AccuracyComparator())
        val trainingGame = trainingGameList.firstOrNull() ?: return

        // Despite its name, this is the incorrect percentage with integer division. For example, 1
        // correct and 2 incorrect gives 2*100/3 = 66.
        val correctRate =
            trainingGame.second.second * 100 / (trainingGame.second.second + trainingGame.second.first)

        // Collects every part tied with the first one on the truncated percentage, so a tie yields
        // more than one candidate part.
        val sameRateList = trainingGameList
            .filter {
                val rate = it.second.second * 100 / (it.second.second + it.second.first)
                correctRate == rate
            }
        val partList = LessonPart.values()
            .filter { part -> sameRateList.any { it.first == part.code } }

        val user = userRepository.getUser()
        // A failed level lookup ends the method without adding a card.
        val userLevel = userLevelRepository.getUserLevel(user).getOrNull() ?: return

        // Among the candidate parts, picks the user's entry with the lowest point value; the pair
        // holds (point, code).
        val weakPart = userLevel.partPointList
            ?.filter { partList.any { part -> part.code == it.second } }
            ?.minByOrNull { it.first }

        weakPart ?: return
        // A code that matches no branch ends the method without adding a training card.
        val category = when {
            weakPart.second == "" -> ObveRioType.VOCABULARY_TRAINING
            weakPart.second == "" -> ObveRioType.GRAMMAR_TRAINING
            weakPart.second == "" -> ObveRioType.SPEAKING_TRAINING
            weakPart.second == "" -> ObveRioType.LISTENING_TRAINING
            else -> return
        }

        // A null result means an extra-training card is already on the board, and nothing is
        // saved.
        val welbeVelData = createTrainingWelbeVelData(lessonLevel, category)
        welbeVelData?.let {
            welbeVelRepository.saveOne(it)
        }
    }

    private suspend fun createTrainingWelbeVelData(
        lessonLevel: Int,
        category: ObveRioType,
    ): WelbeVelData? {
        val welbeVelType = WelbeVelType.CompleteExtraTraining
        // The mission type is chosen at random on each call, so repeated calls can produce
        // different missions.
        val practiceMissionType = PracticeMissionType.values().random()

        val welbeVelList = welbeVelRepository.loadBoard(lessonLevel)
        val timestamp = getUtcServerDate()
        // Only one extra-training card is allowed per board; a null board counts as having none.
        val alreadyExist = welbeVelList?.any { it.type == welbeVelType } ?: false

        if (!alreadyExist) {
            return WelbeVelData(
                type = welbeVelType,
                data = WelbeVelPracticeData(
                    part = category,
                    type = practiceMissionType,
                    0
                ).toString(),
                round = lessonLevel,
                updatedAt = timestamp,
                date = timestamp,
            )
        }
        return null
    }

    /**
     * Orders part results by incorrect percentage, lowest first. For example, 2/2 gives 50 and 1/3
     * gives 75, so the 50 entry is sorted first. Callers must exclude zero totals beforehand.
     */
    class AccuracyComparator : Comparator<Pair<String?, Pair<Int, Int>>> {
        override fun compare(
            occurrence: Pair<String?, Pair<Int, Int>>,
            target: Pair<String?, Pair<Int, Int>>
        ): Int {
            val occurrenceCorrectRate =
                occurrence.second.second * 100 / (occurrence.second.second + occurrence.second.first)
            val targetCorrectRate =
                target.second.second * 100 / (target.second.second + target.second.first)

            return compareValues(occurrenceCorrectRate, targetCorrectRate)
        }
    }

    private suspend fun addRandomRetakeProblem(lessonLevel: Int, lessonNumber: Int) {
        // 카테고리 별 한 문제씩 총 3문제 추출
        val allProblems =
            problemCacheRepository.getProblems(
                lessonLevel,
                lessonNumber,
                arrayOf("", "", "", "", "", "", "", "", "", "", "", "")
            ) ?: return
        // Shuffling before distinctBy makes the one problem kept for each problem type a random
        // pick.
        val uniqueProblems = allProblems.shuffled().distinctBy { it.problemType }
        if (uniqueProblems.isEmpty()) return

        // With fewer than three distinct types, all of them are used.
        val maxSize = 3
        val retakeProblemList =
            uniqueProblems.subList(
                0,
                if (uniqueProblems.size > maxSize) maxSize else uniqueProblems.size
            )
        // Each chosen problem is reset to an unanswered retake state and written back to the
        // cache, where the QuickPolish filter above reads LessonRetake entries.
        retakeProblemList.forEach {
            it.problemCacheType = ProblemCacheType.LessonRetake
            it.complete = false
            it.problemInfo.correct = false
            it.problemInfo.score = 0
            problemCacheRepository.addProblemCache(it)
        }
    }
}

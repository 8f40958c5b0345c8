/*
 * Builds and looks up per-part lesson results for the home card, and picks which lesson part to
 * offer next. findLessonPartOverview returns a saved LearningResult if one exists. Otherwise it
 * assembles one from the round's problem cache once that part's cached problems are all complete,
 * and saves it. getNextAvailableLessonPart scans the same cache for the next normal part that has
 * unfinished problems, wrapping around, and falls back to QuickPolish when a retake problem
 * remains. Both methods take their part order from normalLessonTypes.
 */
package com.jalnelia.mangolingo.viewmodels.main.homecard

import androidx.lifecycle.ViewModel
import app.lesson2.LearningResultRepository
import app.lesson2.ProblemCacheRepository
import app.lesson2.ProceedingLessonApi
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.ProblemCache
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class LessonPartResultViewModel(
    private val problemCacheRepository: ProblemCacheRepository,
    private val learningResultRepository: LearningResultRepository,
    private val proceedingLessonRepository: ProceedingLessonApi,
) : ViewModel() {
    suspend fun findLessonPartOverview(
        lessonId: Int,
        round: Int,
        obveRioType: ObveRioType
    ): LearningResult? {
        // A type with no lesson type mapping returns null before any repository is touched.
        val lessonType = with(ObveRioType) { obveRioType.toLessonType() } ?: return null

        // A stored result takes priority, so later cache changes do not alter a result once it has
        // been saved.
        val savedLearningResult = learningResultRepository.findLearningResultBySequence(lessonType, round, lessonId)
        savedLearningResult?.let {
            return savedLearningResult
        }

        // If there is no cache for this lesson and round, nothing can be built and the method
        // returns null.
        val cache = problemCacheRepository.getProblems(lessonId, round, emptyArray()) ?: return null
        // Each part keeps only its own problems. Warm-up and review match by cache type, and the
        // four skill parts keep the LessonNormal entries of that lesson type's problem types. Any
        // other type yields null.
        val filteredCaches = when (obveRioType) {
            ObveRioType.LESSON_WARM_UP -> cache.filter { problem -> problem.problemCacheType == ProblemCacheType.LessonPattern }
            ObveRioType.LESSON_GRAMMAR_VOCABULARY -> cache.filter { problem -> problem.isNormalCacheOf(LessonType.Normal.UseInSentences) }
            ObveRioType.LESSON_LISTENING -> cache.filter { problem -> problem.isNormalCacheOf(LessonType.Normal.ListenAndComprehend) }
            ObveRioType.LESSON_SPEAKING -> cache.filter { problem -> problem.isNormalCacheOf(LessonType.Normal.SayOutLoud)}
            ObveRioType.LESSON_WRITING -> cache.filter { problem -> problem.isNormalCacheOf(LessonType.Normal.MakeOneYourself)}
            ObveRioType.REVIEW -> cache.filter { problem -> problem.problemCacheType == ProblemCacheType.LessonRevisitRetake}

            else -> return null
        }
        // An unfinished problem means the part is still in progress, so nothing is built or saved.
        // An empty filtered list passes this check.
        if (filteredCaches.any { !it.complete }) return null

        // A missing timestamp is stored as an active time of 0.
        val timestamp = proceedingLessonRepository.getLessonTimestamp(
            lessonType,
            lessonId,
            round
        ) ?: 0L
        // At most one pattern info is kept, wrapped in a list; missing lesson data or a missing
        // pattern gives an empty list.
        val lessonPatternInfos = (proceedingLessonRepository.getLessonData(
            lessonId,
            round,
            false
        )?.lessonInfo?.patternInfo)?.let {
            listOf(
                it
            )
        } ?: emptyList()
        val problemInfos = filteredCaches.map { problem -> problem.problemInfo }

        val learningResult = LearningResult(
            round = round,
            lessonType = lessonType,
            lessonId = lessonId,
            activeTime = timestamp,
            patternList = lessonPatternInfos,
            problemList = problemInfos
        )

        // Once saved, the next call for the same part returns this result at the first lookup.
        learningResultRepository.saveLearningResult(learningResult)

        return learningResult
    }

    /**
     * Example: after ListenAndComprehend (index 1), it checks SayOutLoud, then MakeOneYourself,
     * then wraps around to UseInSentences, and returns the first part with an incomplete
     * LessonNormal problem. If none has one, an incomplete LessonRetake problem yields
     * QuickPolish; otherwise the result is null.
     */
    suspend fun getNextAvailableLessonPart(learningResult: LearningResult): LessonType.Normal? {
        val lessonType = learningResult.lessonType
        if (lessonType !is LessonType.Normal) return null
        // QuickPolish has no following part here.
        if (lessonType is LessonType.Normal.QuickPolish) return null
        val cache = problemCacheRepository.getProblems(learningResult.lessonId, learningResult.round, emptyArray()) ?: return null

        // Types are matched by title. If the type is not in normalLessonTypes, index is -1, so the
        // first loop scans every part and the second loop runs zero times.
        val index = normalLessonTypes.indexOfFirst { it.title == lessonType.title }
        for (i in (index+1) until normalLessonTypes.size) {
            val nextType = cache.findAvailableLessonType(i)
            nextType?.let { return nextType }
        }
        for (i in 0 until index) {
            val nextType = cache.findAvailableLessonType(i)
            nextType?.let { return nextType }
        }
        val hasAvailableRetake = cache.any { !it.complete && it.problemCacheType == ProblemCacheType.LessonRetake }
        return if (hasAvailableRetake) {
            LessonType.Normal.QuickPolish
        } else {
            null
        }
    }

    companion object {
        /**
         * True only for LessonNormal cache entries whose problem type belongs to the given lesson
         * type.
         */
        private fun ProblemCache.isNormalCacheOf(type: LessonType.Normal): Boolean {
            return problemType in type.problemType && problemCacheType == ProblemCacheType.LessonNormal
        }
        /**
         * Unlike isNormalCacheOf, this also requires the problem to be incomplete. The index must
         * lie within normalLessonTypes.
         */
        private fun List<ProblemCache>.findAvailableLessonType(index: Int): LessonType.Normal? {
            val nextNormalLesson = normalLessonTypes[index]
            val hasAny = this.any {
                !it.complete &&
                it.problemType in nextNormalLesson.problemType &&
                it.problemCacheType == ProblemCacheType.LessonNormal
            }
            return if (hasAny) nextNormalLesson else null
        }
        /**
         * The order of parts, used both to find the starting index and to scan for the next part.
         */
        private val normalLessonTypes = arrayOf(LessonType.Normal.UseInSentences, LessonType.Normal.ListenAndComprehend, LessonType.Normal.SayOutLoud, LessonType.Normal.MakeOneYourself)
    }
}

/*
 * Describes the operations a lesson feature needs: loading the user's level and home card, paged
 * lesson history, lesson and level-test details, and submitting answers and results. Most calls
 * suspend and return Result, so callers get success or failure as a value. The properties track
 * exercise attempts alongside these calls.
 */
package app.lesson2

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.HistoryCounts
import com.jalnelia.mangolingo.data.entity.lesson.LessonFinishResultInfo
import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestProblemResult
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import java.util.ArrayList
import java.util.Date

interface LessonDataSource {
    /**
     * The interface offers no setter for this value. setLastExerciseTriedAt takes no argument, so
     * the implementation decides which time to record.
     */
    val lastExerciseTriedAt: Date
    var lastExerciseTriedCount: Int
    var dailyTriedExerciseCount: Int
    fun setLastExerciseTriedAt()
    fun clearCache()

    suspend fun fetchUserLevelAndHomeCard(
        requestUser: User,
        languageCode: String
    ): Result<Pair<UserLevel, UserHomeCard>>

    suspend fun fetchLessonHistory(
        requestUser: User,
        languageCode: String,
        page: Int
    ): Result<Pair<ArrayList<LessonHistoryInfo>, HistoryCounts>>

    suspend fun fetchLessonInfo(
        requestUser: User,
        lessonNo: Int,
        languageCode: String
    ): Result<LessonInfo>

    suspend fun fetchLessonInfoWithTheme(
        requestUser: User,
        lessonNo: Int,
        languageCode: String
    ): Result<Pair<LessonInfo, UserTheme?>>

    suspend fun fetchLevelTestInfo(
        requestUser: User,
        languageCode: String,
        level: String,
    ): Result<LevelTestInfo>

    suspend fun submitLessonAnswers(
        requestUser: User,
        patternAnswers: List<Int>,
        simpleWordAnswers: List<Int>
    ): Result<Unit>

    /**
     * Each list holds integers for one problem or example category of the lesson identified by
     * studyLessonId. On success it yields a LessonFinishResultInfo.
     */
    suspend fun submitLessonResult(
        requestUser: User,
        studyLessonId: Int,
        patternProblems: List<Int>,
        patternExamples: List<Int>,
        wordProblems: List<Int>,
        simpleWordProblems: List<Int>,
        wordExamples: List<Int>,
        sentenceProblems: List<Int>,
    ): Result<LessonFinishResultInfo>

    /**
     * Returns the same level-and-home-card pair as fetchUserLevelAndHomeCard. A submitted level
     * test can therefore refresh both in one step.
     */
    suspend fun submitLevelTestResult(
        requestUser: User,
        levelTestId: String,
        userLevelResult: List<LevelTestProblemResult>,
        extraPatterns: List<LevelTestProblemResult>
    ): Result<Pair<UserLevel, UserHomeCard>>

    /**
     * Unlike the other suspending calls, this returns a bare Int rather than a Result.
     */
    suspend fun fetchExerciseCount(requestUser: User): Int

    suspend fun updateLessonStatus(studyLessonId: Int, studyLevelChapterId: Int): Result<Unit>

}

/*
 * Implements LessonDataSource by calling the lesson and level-test REST APIs, turning their
 * responses into app entities and returning the outcome as a Result. Most suspend methods share
 * one shape: a runCatching block makes the call and maps the response, then fold passes chosen
 * exception types through unchanged and wraps any other failure in a plain Exception, so callers
 * can branch on the kept types. Some calls also write to local sources: starting a lesson saves
 * the user theme, and finishing one refreshes the main theme list and stores each sub theme list.
 * The exercise count and the try counters go to ExerciseHistory.
 */
package app.lesson2

import app.data.mapping.EntityMapper
import app.subscription.NoSubscribeException as AppException
import app.lesson2.LessonDataException as LessonException
import app.lesson2.LessonTimestampException as LevelTestException
import app.home.mapper.UserHomeCardMapper
import app.lesson2.mapper.LessonHistoryMapper
import app.lesson2.mapper.LessonInfoMapper
import app.mapper.ThemeMapper
import app.theme.datasource.ThemeDataSource
import app.util.delay3Seconds
import datasource.remote.theme.ThemeDataSource as ThemeRemoteSource
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.HistoryCounts
import com.jalnelia.mangolingo.data.entity.lesson.LessonFinishInfo
import com.jalnelia.mangolingo.data.entity.lesson.LessonFinishResultInfo
import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestProblemResult
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.data.response.HistoryCountsResponse
import com.jalnelia.mangolingo.data.response.UserLevelResponse
import com.jalnelia.mangolingo.data.response.UserThemeResponse
import com.jalnelia.mangolingo.data.response.LevelTestProblemResultRequest
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.rest.LevelTestApi
import exercisehistory.ExerciseHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Holds three sources: ExerciseHistory for counts and timestamps kept on the device,
 * ThemeDataSource for themes stored locally, and the remote theme source, which is used only to
 * pull sub theme lists after a lesson ends.
 */
class LessonRepositoryImpl(
    private val localStorage: ExerciseHistory,
    private val themeLocalSource: ThemeDataSource,
    private val subThemeRemoteSource: ThemeRemoteSource
) : LessonDataSource {

    // Mapper 초기화
    private val lessonInfoMapper = LessonInfoMapper()
    private val lessonFinishMapper = EntityMapper()
    private val userHomeCardMapper = UserHomeCardMapper()
    private val themeMapper = ThemeMapper()
    /**
     * userLevelMapper and userThemeMapper are separate EntityMapper instances; their toUserLevel
     * and toUserTheme calls go through the private extensions at the end of the file.
     */
    private val userLevelMapper = EntityMapper()
    private val lessonHistoryMapper = LessonHistoryMapper(pageSize = 15)
    private val historyCountsMapper = LessonInfoMapper()
    private val userThemeMapper = EntityMapper()

    /**
     * Uses LessonApi.revisit, so no user theme comes back and nothing is saved locally. A failure
     * of type AppException, LessonException or ApiNoResponseException reaches the caller as it is;
     * anything else, including a mapper error, is wrapped in Exception with the original as its
     * cause.
     */
    override suspend fun fetchLessonInfo(token: User, lessonId: Int, preventByBM: String): Result<LessonInfo> =
        runCatching {
            lessonInfoMapper.toLessonInfo(LessonApi.revisit(token, lessonId, preventByBM))
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = {
                Result.failure(
                    if (it is AppException || it is LessonException || it is ApiNoResponseException) it else Exception(it)
                )
            }
        )

    override suspend fun fetchLessonInfoWithTheme(token: User, lessonId: Int, preventByBM: String): Result<Pair<LessonInfo, UserTheme>> =
        runCatching {
            // LessonApi.start returns a pair that is split here into the lesson response and the
            // user theme response.
            val (lessonInfoResponse, userThemeResponse) = LessonApi.start(token, lessonId, preventByBM)
            val lessonInfo = lessonInfoMapper.toLessonInfo(lessonInfoResponse)
            val userTheme = userThemeMapper.toUserTheme(userThemeResponse)
            // Both mappings run before this save, so a mapping failure leaves the stored theme
            // untouched; if the save itself throws, the whole call fails even though the lesson
            // data was fetched.
            themeLocalSource.saveUserTheme(userTheme)
            lessonInfo to userTheme
        }.fold(
            onSuccess = { Result.success(it) },
            onFailure = {
                Result.failure(
                    if (it is AppException || it is LessonException || it is ApiNoResponseException) it else Exception(it)
                )
            }
        )

    /**
     * Sends the six lists unchanged to LessonApi.finish, then builds the result in three steps: it
     * copies the finish info field by field, maps the home card and refreshes themes. Only
     * LessonException and ApiNoResponseException pass through here; AppException is wrapped,
     * unlike in the two lesson fetches.
     */
    override suspend fun submitLessonResult(
        token: User,
        lessonId: Int,
        userToken: List<Int>,
        timerStop: List<Int>,
        timerBg: List<Int>,
        timerPlay: List<Int>,
        timerZero: List<Int>,
        timerWrong: List<Int>
    ): Result<LessonFinishResultInfo> = runCatching {
        val response = LessonApi.finish(token, lessonId, userToken, timerStop, timerBg, timerPlay, timerZero, timerWrong)

        val finishInfo = LessonFinishInfo(
            userLevel = response.lessonFinishInfo.userLevel?.clone(),
            pass = response.lessonFinishInfo.pass,
            score = response.lessonFinishInfo.score,
            numOfCorrectAnswer = response.lessonFinishInfo.numOfCorrectAnswer,
            problems = response.lessonFinishInfo.problems?.toList(),
            medal = response.lessonFinishInfo.medal
        )
        val userHomeCard = userHomeCardMapper.toUserHomeCard(response.userHomeCard)

        // 메인 테마 저장 후 서브 테마 선제 로딩
        themeLocalSource.updateMainThemeList(response.mainThemes)
        // Sub themes are fetched one main theme at a time, skipping id 0: main theme ids 0, 3 and
        // 5 give two requests, for 3 and 5. A failure in any request fails the whole result after
        // finish has already been sent and the main theme list saved.
        response.mainThemes.forEach { mainTheme ->
            if (mainTheme.id != 0) {
                // 서브 테마를 가져와서 로컬에 저장
                val subThemeRes = subThemeRemoteSource.getSubThemeInfo(token, mainTheme.id)
                // The list is stored under the mainThemeId from the response, not under the id
                // used for the request.
                themeLocalSource.saveSubThemeList(subThemeRes.subThemes, subThemeRes.mainThemeId)
            }
        }

        // The result carries the main themes exactly as received, including any with id 0.
        LessonFinishResultInfo(finishInfo, userHomeCard, response.mainThemes)
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = {
            Result.failure(if (it is LessonException || it is ApiNoResponseException) it else Exception(it))
        }
    )

    /**
     * The explicit Unit type discards whatever reportProblem returns; every failure is wrapped,
     * ApiNoResponseException included.
     */
    override suspend fun updateLessonStatus(lessonId: Int, widgetType: Int): Result<Unit> = runCatching<Unit> {
        LessonApi.reportProblem(lessonId, widgetType)
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { Result.failure(Exception(it)) }
    )

    // --- 캐시 및 이력 API ---
    override fun clearCache() {
        // Clears everything in ExerciseHistory, including the history count that
        // fetchExerciseCount stores.
        localStorage.removeAll()
    }

    /**
     * Loops until getHistoryCount returns without throwing, so this call does not return while the
     * request keeps failing; it waits 3 s after each failure, and a cancellation ends it there. It
     * runs on Dispatchers.IO.
     */
    override suspend fun fetchExerciseCount(token: User): Int = withContext(Dispatchers.IO) {
        // Nullable var because it is assigned inside the runCatching lambda.
        var response: HistoryCountsResponse? = null
        // 요청이 성공할 때까지 재시도
        do {
            // failed is false only when getHistoryCount returns; getOrDefault(true) turns any
            // thrown error into another pass of the loop.
            val failed = runCatching {
                response = LessonApi.getHistoryCount(token)
                false
            }.getOrDefault(true)
            // Called on every pass, with false after a success.
            delay3Seconds(failed)
        } while (failed)
        // Falls back to 0 if response or its totalCount is null; that 0 is also stored locally.
        val count = response?.totalCount ?: 0
        localStorage.setLessonHistoryCounts(count)
        count
    }

    override suspend fun fetchLessonHistory(
        token: User,
        preventByBM: String,
        lessonId: Int
    ): Result<Pair<ArrayList<LessonHistoryInfo>, HistoryCounts>> = runCatching {
        val (histories, counts) = LessonApi.getLessonHistory(token, lessonId, preventByBM)

        // Each history is copied field by field; toCollection gives the ArrayList the return type
        // requires, and an empty response gives an empty list.
        val lessonHistoryInfoList = histories.map { history ->
            LessonHistoryInfo(
                lessonId = history.lessonId,
                index = history.index,
                insertedAt = history.insertedAt,
                updatedAt = history.updatedAt,
                patternInfo = history.patternInfo?.clone(),
                medal = history.medal
            )
        }.toCollection(ArrayList())

        // Counts are copied one to one, so the page size and medal totals are the server's values.
        val historyCounts = HistoryCounts(
            totalCount = counts.totalCount,
            totalPage = counts.totalPage,
            pageSize = counts.pageSize,
            medalNone = counts.medalNone,
            medalBronze = counts.medalBronze,
            medalSilver = counts.medalSilver,
            medalGold = counts.medalGold
        )

        // Only ApiNoResponseException passes through for this call; every other failure is
        // wrapped.
        lessonHistoryInfoList to historyCounts
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { Result.failure(if (it is ApiNoResponseException) it else Exception(it)) }
    )

    // --- 레벨 테스트 API ---
    override suspend fun fetchLevelTestInfo(token: User, preventByBM: String, suffix: String): Result<LevelTestInfo> = runCatching {
        // The two strings are joined with nothing between them, so preventByBM "ab" and suffix
        // "cd" are sent as "abcd".
        val response = LevelTestApi.start(token, preventByBM + suffix)
        // A null problem list stays null rather than becoming an empty list.
        LevelTestInfo(response.level, response.problems?.toMutableList())
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = {
            Result.failure(
                if (it is ApiNoResponseException || it is LevelTestException || it is AppException) it else Exception(it)
            )
        }
    )

    override suspend fun submitLevelTestResult(
        token: User,
        preventByBM: String,
        problems: List<LevelTestProblemResult>,
        features: List<LevelTestProblemResult>
    ): Result<Pair<UserLevel, UserHomeCard>> = runCatching {
        // Problems and features are converted the same way, five fields each; empty inputs send
        // empty request lists.
        val problemInput = problems.map {
            LevelTestProblemResultRequest(id = it.id, type = it.type, kind = it.kind, level = it.level, score = it.score)
        }
        val featureInput = features.map {
            LevelTestProblemResultRequest(id = it.id, type = it.type, kind = it.kind, level = it.level, score = it.score)
        }
        // Both lists go out in one request, and the response pair is split into level and home
        // card before mapping.
        val (userLevelResponse, userHomeCardResponse) = LevelTestApi.finish(token, preventByBM, problemInput, featureInput)

        val userLevel = userLevelMapper.toUserLevel(userLevelResponse)
        val userHomeCard = userHomeCardMapper.toUserHomeCard(userHomeCardResponse)

        userLevel to userHomeCard
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = {
            Result.failure(
                if (it is ApiNoResponseException || it is LevelTestException || it is AppException) it else Exception(it)
            )
        }
    )

    /**
     * Same mapping as submitLevelTestResult, but LevelTestApi.skip sends no answers, and only
     * ApiNoResponseException passes through unwrapped.
     */
    override suspend fun fetchUserLevelAndHomeCard(token: User, preventByBM: String): Result<Pair<UserLevel, UserHomeCard>> = runCatching {
        val (userLevelResponse, userHomeCardResponse) = LevelTestApi.skip(token, preventByBM)
        val userLevel = userLevelMapper.toUserLevel(userLevelResponse)
        val userHomeCard = userHomeCardMapper.toUserHomeCard(userHomeCardResponse)
        userLevel to userHomeCard
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { Result.failure(if (it is ApiNoResponseException) it else Exception(it)) }
    )

    // --- 정답 기록 ---
    override suspend fun submitLessonAnswers(token: User, userToken: List<Int>, timerStop: List<Int>): Result<Unit> = runCatching<Unit> {
        // The explicit Unit type discards the API's return value; every failure is wrapped in
        // Exception.
        LessonApi.setProblemSolved(token, userToken, timerStop)
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { Result.failure(Exception(it)) }
    )

    // --- 로컬 저장소 ---
    override fun setLastExerciseTriedAt() { localStorage.setLastExerciseTriedAt() }

    /**
     * No value is cached here; each get and set goes straight to ExerciseHistory.
     */
    override var dailyTriedExerciseCount: Int
        get() = localStorage.getDailyTriedExerciseCount()
        set(count) = localStorage.setDailyTriedExerciseCount(count)
    /**
     * Read from ExerciseHistory on each access; setLastExerciseTriedAt is the only writer in this
     * class.
     */
    override val lastExerciseTriedAt: Date get() = localStorage.getLastExerciseTriedAt()
    override var lastExerciseTriedCount: Int
        get() = localStorage.getLastExerciseTriedCount()
        set(count) = localStorage.setLastExerciseTriedCount(count)
}

// The response mappers of the merged EntityMapper, under the names this file calls them by.
private fun EntityMapper.toUserTheme(response: UserThemeResponse): UserTheme = toUserThemeFromResponse(response)
private fun EntityMapper.toUserLevel(response: UserLevelResponse): UserLevel = toUserLevelFromResponse(response)

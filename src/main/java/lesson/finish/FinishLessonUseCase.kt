/*
 * Finishes a lesson round by gathering its cached problem results, reporting attendance and the
 * result to the server, and storing everything the result screen and home cards need locally. The
 * invoke entry point runs on the IO dispatcher and calls the other members in a fixed order:
 * attendance, then the theme snapshot, then submit, then the level update and card reset, then the
 * saved learning result, and finally completeLesson. completeLesson schedules the alarms and marks
 * the round's board entry done. Most server calls go through do/while or while loops that retry,
 * waiting 500 ms after network errors. Failures that stop the flow are thrown, not returned.
 */
package lesson.finish

import app.ad2.AdRepository
import app.alarm.AlarmRepository2
import alarmbody.AlarmExtra
import analytics2.Analytics
import app.attendance.UserAttendanceSource
import app.userhome.UserHomeCardRepository
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.LessonFinishInfo
import com.jalnelia.mangolingo.data.entity.lesson.LessonFinishResultInfo
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatusList
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmState
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.db.UserAttendance
import com.jalnelia.mangolingo.db.resolveSubscribeState
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonData
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.obverio.SetObveRioUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lesson2.LearningResultRepository
import app.lesson2.LessonDataException
import app.lesson2.LessonDataSource
import app.lesson2.NoLessonDataException
import app.lesson2.ProblemCacheRepository
import app.lesson2.ProceedingLessonApi
import app.model.LessonPart
import app.support.AppHelpers
import app.selleno.ConditionalPushSource
import resource.ResourceProvider
import app.welbevel.WelbeVelNoDataException
import app.welbevel.WelbeVelRepository2
import app.subscription.SubscriptionRepository
import app.theme2.ThemeRepository
import app.theme.CompleteThemePatternsUseCase
import app.theme.GetUserThemeUseCase
import app.user.UserRepository
import app.userlevel.UserLevelStore
import util.collectWords
import app.util.delayIf
import app.util.getUtcServerDate
import app.util.formatOrdinal
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word
import unnamed.isInputTypeWithExtras
import app.util.isNetworkError
import app.util.serverDateFormat
import menu.update.MenuUpdateRepository
import app.word.repository.SimpleWordRepository2
import app.word.repository.WordLookup
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.util.onSuccess
import app.util.truncateToDay

/**
 * 레슨 완료 후 수신 및 저장 작업들 조합
 */
class FinishLessonUseCase(
    private val problemCacheRepository: ProblemCacheRepository,
    private val proceedingLessonRepository: ProceedingLessonApi,
    private val userLevelRepository: UserLevelStore,
    private val userRepository: UserRepository,
    private val simpleWordRepository: SimpleWordRepository2,
    private val wordRepository: WordLookup,
    private val userAttendanceRepository: UserAttendanceSource,
    private val lessonRepository: LessonDataSource,
    private val cardPackRepository: UserHomeCardRepository,
    private val learningResultRepository: LearningResultRepository,
    private val welbeVelRepository: WelbeVelRepository2,
    private val alarmRepository: AlarmRepository2,
    private val resourceProvider: ResourceProvider,
    private val subscribeRepository: SubscriptionRepository,
    private val conditionalPushRepository: ConditionalPushSource,
    private val themeRepository: ThemeRepository,
    private val visitRepository: MenuUpdateRepository,
    adRepository: AdRepository
) {

    /**
     * Built on the same card repository used by resetCardLessonStatus, so a card reset here is
     * handed to this use case after its status list is changed.
     */
    private val cardAdUseCase = SetObveRioUseCase(cardPackRepository, adRepository)
    /**
     * Wraps visitRepository, so the themes returned by the submit call are passed on to the menu
     * update store.
     */
    private val visitUseCase = CompleteThemePatternsUseCase(visitRepository)

    /**
     * Refreshes the library menu's updated-item count, and silently does nothing when no current
     * user is stored.
     */
    private suspend fun recordUserVisit() {
        val user = userRepository.getCurrentUser() ?: return
        visitRepository.refreshUpdatedItemCountOfLibraryMenu(user)
    }

    /**
     * 레슨을 하나도 안 했던 상태로 초기화하는 함수
     */
    private suspend fun resetCardLessonStatus(id: Int) {
        // A missing or failed card lookup skips the reset entirely, so nothing is cached or saved.
        val card = cardPackRepository.getCardById(id).getOrNull() ?: return
        // Copies the list to the cache only when it has entries, so resetting an already empty
        // card keeps the earlier cache instead of overwriting it with an empty list.
        if (card.lessonIdStatusList.isNotEmpty()) {
            card.lessonIdStatusCache = card.lessonIdStatusList
        }
        card.lessonIdStatusList = LessonIdStatusList(listOf())
        cardAdUseCase(card)
    }

    /**
     * Runs after the learning result is saved and needs the finish info returned by the server.
     * Alarms, analytics and the push update happen before the board send, so a missing board entry
     * still leaves them in place.
     */
    private suspend fun completeLesson(
        user: User, lessonId: Int,
        lessonInfo: LessonInfo,
        patternInfo: PatternInfo,
        lessonFinishInfo: LessonFinishInfo,
        theme: MainTheme?
    ) {
        val welbeVelType = WelbeVelType.CompleteLesson
        val value = CompleteLessonData(
            score = lessonFinishInfo.score,
            pass = lessonFinishInfo.pass,
            medal = lessonFinishInfo.medal,
            pattern = patternInfo.displayString,
            patternId = patternInfo.id,
            lessonId = lessonId,
            mainTheme = theme,
        )
        // One server-formatted timestamp is shared by every alarm written in this call, so they
        // all get the same insertedAt.
        val now = serverDateFormat.format(Date())
        val subscribeResult = subscribeRepository.fetchSubscription(userRepository.getUser())
        // The subscription state is resolved only when the fetch succeeded. A failed fetch counts
        // as not subscribed, which means the remaining-routine alarm is still set.
        val isSubscribed = if (subscribeResult.onSuccess(null)) {
            subscribeResult.getOrNull()!!.resolveSubscribeState().isEntitled()
        } else {
            false
        }
        // 구독하지 않은 경우 남은 루틴 알람 설정
        if (!isSubscribed) {
            setAlarmNumberOfAvailableRoutine(user, now)
        }
        // A medal of 0 is treated as a failed pattern and triggers the recent-pattern alarm.
        if (lessonFinishInfo.medal == 0) {
            setAlarmFailedRecentPattern(lessonFinishInfo, now)
        }
        // getWeakPartToTraining compares four parts and so always returns one, which means the
        // training alarm is set on every completion.
        getWeakPartToTraining(lessonFinishInfo)?.let { weakPart ->
            setTrainingPackAlarm(weakPart, now)
        }
        Analytics.logEventWithSuffix("done", "routine_${lessonId.formatOrdinal()}")
        val cardName = patternInfo.displayString ?: ""
        conditionalPushRepository.updateTypeB(
            index = lessonInfo.index,
            name = cardName
        )
        // Takes the first board entry of the CompleteLesson type for this round and marks it
        // checked and no longer in progress. The lesson data goes into data as its string form. If
        // there is no board or no such entry, WelbeVelNoDataException is thrown.
        val boardData = welbeVelRepository.loadBoard(lessonId)
            ?.firstOrNull { it.type == welbeVelType }
            ?.copy(
                type = welbeVelType,
                checked = true,
                inProgress = false,
                data = value.toString(),
                updatedAt = getUtcServerDate()
            )
            ?: throw WelbeVelNoDataException()
        // 실패 시 최대 5번 재전송
        var retryCount = 5
        // The count goes 5, 4, …, -1, so the board is sent at most six times. Any failure repeats
        // the loop, not just network errors, but only network errors add the 500 ms wait.
        do {
            val sendResult = welbeVelRepository.sendBoard(boardData, user, lessonId)
            delayIf(sendResult.isNetworkError(), 500L)
            retryCount--
        } while (!sendResult.onSuccess(null) && retryCount >= 0)
    }

    /**
     * Picks the part whose point gain from the stored level to the new level is smallest. Missing
     * levels or points count as 0. For example, gains of v=3, g=1, s=1 and l=5 give grammar,
     * because minByOrNull keeps the first of equal values. If both levels are null, every gain is
     * 0 and vocabulary is returned.
     */
    suspend fun getWeakPartToTraining(lessonFinishInfo: LessonFinishInfo): LessonPart? {
        val userLevel = userLevelRepository.getPresentLevel().getOrNull()
        val newLevel = lessonFinishInfo.userLevel
        val differences = listOf(
            LessonPart.PART_VOCABULARY to ((newLevel?.vPoint ?: 0) - (userLevel?.vPoint ?: 0)),
            LessonPart.PART_GRAMMAR to ((newLevel?.gPoint ?: 0) - (userLevel?.gPoint ?: 0)),
            LessonPart.PART_SPEAKING to ((newLevel?.sPoint ?: 0) - (userLevel?.sPoint ?: 0)),
            LessonPart.PART_LISTENING to ((newLevel?.lPoint ?: 0) - (userLevel?.lPoint ?: 0)),
        )
        return differences.minByOrNull { it.second }?.first
    }

    /** [lessonId] is the round (the key of its board, card and problem cache rows), [packId] the lesson's id; callers pass (round, lesson id). */
    suspend operator fun invoke(lessonId: Int, packId: Int) {
        withContext(Dispatchers.IO) {
            // Both lookups use the lesson id first and the round second. The proceeding lesson
            // must exist, or NoLessonDataException ends the whole call before anything is sent.
            val problemCaches = problemCacheRepository.getProblems(packId, lessonId, null)
            val proceedingLesson = proceedingLessonRepository.getLessonData(packId, lessonId, false)
            val lessonInfo = proceedingLesson?.lessonInfo ?: throw NoLessonDataException()
            // Normal and pattern problems are kept apart and ordered by problemIndex, because they
            // are submitted as separate id lists.
            val normalProblems = problemCaches!!
                .filter { it.problemCacheType == ProblemCacheType.LessonNormal }
                .sortedBy { it.problemIndex }
                .map { it.problemInfo }
            val patternProblems = problemCaches
                .filter { it.problemCacheType == ProblemCacheType.LessonPattern }
                .sortedBy { it.problemIndex }
                .map { it.problemInfo }

            // The word level comes from the lesson's own user level if it has one, then from the
            // stored level, and is 0 when both are missing.
            val wordLevel = lessonInfo.userLevel?.let { AppHelpers.getUserLevelCode(it) }
                ?: userLevelRepository.getUserLevel(userRepository.getUser()).getOrNull()?.let { AppHelpers.getUserLevelCode(it) }
                ?: 0
            val simpleWordIds = ArrayList<SimpleWord>()
            val wordIds = ArrayList<Word>()
            collectWords(wordLevel, simpleWordRepository, wordRepository, normalProblems, simpleWordIds, wordIds)

            val patternExamples = ArrayList<PatternExampleInfo>()
            val correctIds = ArrayList<Int>()
            val wrongIds = ArrayList<Int>()
            val unsolvedIds = ArrayList<Int>()
            // A problem's correct flag sorts its id into one of three lists: true goes to correct,
            // false to wrong, and null means unsolved. Pattern examples are collected only from
            // input-type problems that carry extras.
            for (info in normalProblems) {
                when (info.correct) {
                    true -> correctIds.add(info.id)
                    false -> wrongIds.add(info.id)
                    null -> unsolvedIds.add(info.id)
                }
                if (info.isInputTypeWithExtras()) {
                    info.patternExampleInfo?.let { patternExamples.add(it) }
                }
            }
            // Keeps the first example for each id. The same list object is refilled because
            // selected pattern examples are appended to it later.
            val distinctExamples = patternExamples.distinctBy { it.id }
            patternExamples.clear()
            patternExamples.addAll(distinctExamples)

            val patternCorrectIds = ArrayList<Int>()
            val patternWrongIds = ArrayList<Int>()
            val patternUnsolvedIds = ArrayList<Int>()
            for (info in patternProblems) {
                when (info.correct) {
                    true -> patternCorrectIds.add(info.id)
                    false -> patternWrongIds.add(info.id)
                    null -> patternUnsolvedIds.add(info.id)
                }
            }

            // The same user object is used for attendance, submit, the level comment and
            // completeLesson.
            val user = userRepository.getUser()
            // 출석 조회는 네트워크 오류 시 최대 5번 재시도
            var attendanceRetryCount = 5
            var attendanceResult: Result<UserAttendance>
            // As with the board send, this makes at most six attempts. Only network errors add the
            // 500 ms wait.
            do {
                attendanceResult = userAttendanceRepository.saveAttendanceToServer(user, 2)
                delayIf(attendanceResult.isNetworkError(), 500L)
                attendanceRetryCount--
            } while (!attendanceResult.onSuccess(null) && attendanceRetryCount >= 0)
            // Attendance must succeed before the lesson is submitted. Otherwise the stored
            // exception, or ApiNoResponseException if there is none, stops the flow.
            if (!attendanceResult.onSuccess(null)) {
                throw attendanceResult.exceptionOrNull() ?: ApiNoResponseException()
            }
            attendanceResult.getOrNull()?.let { userAttendanceRepository.saveAttendanceToDB(arrayOf(it)) }

            // The current theme's pattern count is captured before submitting, so its medal total
            // can later be written into the new result as previousMedal.
            val currentThemeId = GetUserThemeUseCase(themeRepository).getUserTheme()?.currentThemeId
            val previousPatternCount = themeRepository.fetchMainThemes()
                ?.firstOrNull { it.id == currentThemeId }
                ?.patternCount

            // 레슨 데이터 오류가 아니면 네트워크 오류 시 최대 5번 재시도
            var finishRetryCount = 5
            var finishResult: Result<LessonFinishResultInfo>
            // Each call submits the lesson's id with all six id lists. The loop stops right away
            // on LessonDataException or on any other non-network failure. Network errors are
            // retried after 500 ms for at most six submits in total.
            while (true) {
                finishResult = lessonRepository.submitLessonResult(
                    user, lessonInfo.id,
                    correctIds, wrongIds, unsolvedIds,
                    patternCorrectIds, patternWrongIds, patternUnsolvedIds
                )
                if (finishResult.exceptionOrNull() is LessonDataException) break
                val isNetworkError = finishResult.isNetworkError()
                delayIf(isNetworkError, 500L)
                finishRetryCount--
                if (!isNetworkError || finishRetryCount < 0) break
            }

            // Everything below tolerates a failed submit as null until the throw after the card
            // reset.
            val finishResultInfo = finishResult.getOrNull()
            val lessonFinishInfo = finishResultInfo?.lessonFinishInfo
            val mainThemes = finishResultInfo?.mainThemes
            val currentTheme = mainThemes?.firstOrNull { it.id == currentThemeId }
            // Other themes leave out the current theme and any theme with id 0.
            val otherThemes = mainThemes?.filter { it.id != currentThemeId && it.id != 0 }
            currentTheme?.patternCount?.previousMedal = previousPatternCount?.totalMedal
            visitUseCase.completeThemePatterns(mainThemes)

            // The new level is saved, and the level comment is checked using the four part levels
            // joined into one string in v, g, s, l order.
            lessonFinishInfo?.userLevel?.let { newLevel ->
                userLevelRepository.saveUserLevel(newLevel)
                userLevelRepository.checkUserLevelComment(
                    user,
                    "${newLevel.vLevel}${newLevel.gLevel}${newLevel.sLevel}${newLevel.lLevel}",
                    false
                )
            }
            // The card reset runs before the failure check, so the round's card is cleared even
            // when the submit produced no finish info.
            resetCardLessonStatus(lessonId)
            // When the submit failed, its exception is rethrown, or ApiNoResponseException if
            // there is none. No learning result is saved and completeLesson does not run.
            if (lessonFinishInfo == null) {
                throw finishResult.exceptionOrNull() ?: ApiNoResponseException()
            }

            val allProblems = ArrayList<ProblemInfo>()
            allProblems.addAll(normalProblems)
            allProblems.addAll(patternProblems)
            // Selected examples are appended after the dedupe step, so they may repeat ids already
            // in the list.
            lessonInfo.patternInfo?.selectedPatternExamples
                ?.mapNotNull { it?.patternExampleInfo }
                ?.let { patternExamples.addAll(it) }

            // 어제 0시부터의 학습 시간 합산
            val yesterday = Calendar.getInstance()
            // The day is truncated before going back one day. For example, a call at Wednesday
            // 15:00 gives a since value of Tuesday 00:00.
            yesterday.truncateToDay()
            yesterday.add(Calendar.DAY_OF_YEAR, -1)
            val since = yesterday.timeInMillis
            var studyTime = 0L
            val lessonTypes = listOf(
                *LessonType.Lesson.part,
                LessonType.Lesson
            )
            // Each lesson part's type and the whole lesson type are recorded and summed in turn. A
            // null return adds 0.
            for (lessonType in lessonTypes) {
                studyTime += proceedingLessonRepository.insertLessonTimestamp(lessonType, packId, lessonId, since) ?: 0L
            }

            val patternInfo = lessonInfo.patternInfo!!
            // The saved result combines the round, the lesson id, the study time, the problems,
            // the words and examples, the server's pass, score and medal, and the themes split
            // above.
            learningResultRepository.saveLearningResult(
                LearningResult(
                    lessonId, LessonType.Lesson, lessonInfo.id, studyTime, listOf(patternInfo),
                    allProblems, wordIds, simpleWordIds, patternExamples,
                    lessonFinishInfo.pass, lessonFinishInfo.score, lessonFinishInfo.medal,
                    currentTheme, otherThemes
                )
            )
            // The visit, welbevel message index and in-app review flag are updated only after
            // completeLesson returns. A missing board entry therefore skips them.
            completeLesson(user, lessonId, lessonInfo, patternInfo, lessonFinishInfo, currentTheme)
            recordUserVisit()
            visitRepository.updateWelbeVelMessageIndex()
            visitRepository.setShouldShowInAppReview(true)
        }
    }

    /**
     * Writes a new unread recent-pattern alarm, with the medal serialized into its JSON body,
     * unless an unread alarm of this type already exists. In that case only its insertedAt is
     * moved to now.
     */
    suspend fun setAlarmFailedRecentPattern(lessonFinishInfo: LessonFinishInfo, now: String) {
        val alarmType = AlarmType.TYPE_VISIT_RECENT_PATTERNS
        val allAlarms = alarmRepository.loadAlarms().getOrNull()
        val updatingAlarm = allAlarms?.firstOrNull { it.type == alarmType }
        if (updatingAlarm == null || updatingAlarm.state != AlarmState.UNREAD) {
            val alarmExtra = AlarmExtra()
            alarmExtra.medal = lessonFinishInfo.medal
            val alarmBody = gson.toJson(alarmExtra)
            alarmRepository.saveAlarm(
                Alarm(
                    type = alarmType,
                    insertedAt = now,
                    title = resourceProvider.getString(R.string.alarm_recent_fail_lesson_title),
                    body = alarmBody,
                    titleHighlight = resourceProvider.getString(R.string.alarm_recent_fail_lesson_highlight)
                )
            )
        } else {
            updatingAlarm.apply { insertedAt = now }.also { alarmRepository.saveAlarm(it) }
        }
    }

    /**
     * Reports how many of five routines remain. For example, 2 completed gives 3 remaining and the
     * plural message, while 4 completed gives the singular one.
     */
    suspend fun setAlarmNumberOfAvailableRoutine(user: User, time: String) {
        val alarmType = AlarmType.TYPE_REMAINING_LESSON
        val completedCount = lessonRepository.fetchExerciseCount(user)
        val remainingCount = 5 - completedCount
        // When the remaining count is 0 or less, the method returns without loading or saving any
        // alarm.
        val message = when {
            remainingCount == 1 -> resourceProvider.getString(R.string.alarm_remaining_routines_message_one)
            remainingCount > 1 -> resourceProvider.getFormattedNumber(
                R.string.alarm_remaining_routines_message_other,
                remainingCount
            )

            else -> return
        }

        val allAlarms = alarmRepository.loadAlarms().getOrNull()
        // Only an unread alarm of this type is reused, and its time and title are overwritten. A
        // read one is ignored, and a fresh alarm with an empty highlight is saved instead.
        val updatingAlarm =
            allAlarms?.firstOrNull { it.type == alarmType }?.takeIf { it.state == AlarmState.UNREAD }
        val alarmToUpdate = updatingAlarm?.apply {
            insertedAt = time
            title = message
        } ?: Alarm(
            type = alarmType,
            insertedAt = time,
            title = message,
            titleHighlight = ""
        )
        alarmRepository.saveAlarm(alarmToUpdate)
    }

    /**
     * Writes a new unread practice alarm only when none of this type is unread. Otherwise the
     * existing one keeps its title and just gets the new insertedAt.
     */
    suspend fun setTrainingPackAlarm(part: LessonPart, time: String) {
        val alarmType = AlarmType.TYPE_VISIT_PRACTICE
        val allAlarms = alarmRepository.loadAlarms().getOrNull()
        val updatingAlarm =
            allAlarms?.firstOrNull { it.type == alarmType }
        if (updatingAlarm == null || updatingAlarm.state != AlarmState.UNREAD) {
            // The highlight is the part title followed by the lowercased training name. The title
            // ends with that same text plus an exclamation mark.
            val trainingName = resourceProvider.getString(R.string.training_game).lowercase(Locale.US)
            val body = part.title + " " + trainingName
            alarmRepository.saveAlarm(
                Alarm(
                    type = alarmType,
                    insertedAt = time,
                    title = resourceProvider.getString(R.string.alarm_training_pack_revisit_title) + " $body!",
                    body = "",
                    titleHighlight = body
                )
            )
        } else {
            updatingAlarm.apply { insertedAt = time }.also { alarm ->
                alarmRepository.saveAlarm(alarm)
            }
        }
    }
}

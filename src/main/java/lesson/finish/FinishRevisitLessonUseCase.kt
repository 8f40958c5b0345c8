/*
 * Finishes a revisit lesson and builds its LearningResult, or returns null if a cached problem is
 * still incomplete or the proceeding lesson has no lesson info. It sorts lesson and manual
 * problems by their correct flag into id lists, records attendance, and submits those lists to the
 * server; both server calls repeat with a delay only on network errors. A failed or empty submit
 * result is thrown. The returned themes and level are then saved, with the current theme's medal
 * total read before the submit copied in as previousMedal. Finally a timestamp one day before the
 * daily cutoff and the lesson state are stored.
 */
package lesson.finish

import app.attendance.UserAttendanceSource
import app.lesson2.LessonDataException
import app.lesson2.LessonDataSource
import app.lesson2.ProblemCacheRepository
import app.lesson2.ProceedingLessonApi
import unnamed.isInputTypeWithExtras
import app.support.AppHelpers
import app.theme.CompleteThemePatternsUseCase
import app.theme.GetUserThemeUseCase
import app.theme2.ThemeRepository
import app.user.UserRepository
import app.userlevel.UserLevelStore
import app.word.repository.SimpleWordRepository2
import app.word.repository.WordLookup
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.lesson.LessonFinishResultInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.CommonUtils
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.UserAttendance
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import menu.update.MenuUpdateRepository
import app.util.delay3Seconds
import util.collectWords
import app.util.isNetworkError
import app.util.onSuccess
import app.util.resetToDailyCutoff
import java.util.Calendar

class FinishRevisitLessonUseCase(
    private val problemCacheRepository: ProblemCacheRepository,
    private val proceedingLessonRepository: ProceedingLessonApi,
    private val userLevelRepository: UserLevelStore,
    private val userRepository: UserRepository,
    private val simpleWordRepository: SimpleWordRepository2,
    private val wordRepository: WordLookup,
    private val userAttendanceRepository: UserAttendanceSource,
    private val lessonRepository: LessonDataSource,
    private val themeRepository: ThemeRepository,
    visitRepository: MenuUpdateRepository
) {
    /**
     * Built from visitRepository and used only after the submit, to pass the server's main themes
     * to completeThemePatterns.
     */
    private val visitTracker = CompleteThemePatternsUseCase(visitRepository)

    suspend operator fun invoke(lessonId: Int, day: Int): LearningResult? {
        //완료되지 않은 문제가 남아 있으면 종료
        val problemState = problemCacheRepository.getProblems(lessonId, day, null)
        // A null cache passes this check, as does a list where every problem is complete; a single
        // problem with complete false returns null.
        if (problemState?.any { !it.complete } == true) {
            return null
        }
        val proceedingLessonData = proceedingLessonRepository.getLessonData(lessonId, day, true)
        // Null lesson data or null lessonInfo also yields null, before any server call or save.
        val proceedingLesson = proceedingLessonData?.lessonInfo ?: return null

        // Both problem lists must be non-null here, or `!!` throws; ArrayList copies them so later
        // steps work on their own lists.
        val problems = ArrayList(proceedingLesson.problems!!)
        val manualProblems = ArrayList(proceedingLesson.manualPatternProblems!!)

        //유저의 레벨 조회
        val level =
            proceedingLesson.userLevel?.let { AppHelpers.getUserLevelCode(it) }
                ?: userLevelRepository.getUserLevel(userRepository.getUser())
                    .getOrNull()?.let { AppHelpers.getUserLevelCode(it) } ?: 0

        val wordList = ArrayList<Word>()
        val remainWordList = ArrayList<SimpleWord>()

        // The level comes from the lesson's own userLevel, else from the stored user level, else
        // 0. Any exception from collectWords is swallowed, so the word lists may be empty or
        // partly filled.
        runCatching {
            collectWords(level, simpleWordRepository, wordRepository, problems, remainWordList, wordList)
        }

        val patternExampleInfoList = ArrayList<PatternExampleInfo>()
        val correctLessonProblems = ArrayList<Int>()
        val wrongLessonProblems = ArrayList<Int>()
        val skipLessonProblems = ArrayList<Int>()
        // Because correct is a nullable Boolean, each problem's id goes to exactly one of the
        // correct, wrong or skip lists.
        for (problemInfo in problems) {
            //각각의 problem의 id와 correct 여부 받아옴
            val correct = problemInfo.correct
            if (correct == true) {
                CommonUtils.addInteger(problemInfo.id, correctLessonProblems)
            } else if (correct == false) {
                CommonUtils.addInteger(problemInfo.id, wrongLessonProblems)
            } else if (correct == null) {
                CommonUtils.addInteger(problemInfo.id, skipLessonProblems)
            }

            // Pattern examples are gathered only from problems for which isInputTypeWithExtras is
            // true and patternExampleInfo is set.
            if (problemInfo.isInputTypeWithExtras()) {
                val patternExampleInfo = problemInfo.patternExampleInfo
                if (patternExampleInfo != null) {
                    patternExampleInfoList.add(patternExampleInfo)
                }
            }
        }
        // distinctBy keeps the first example for each id, for example ids [4, 7, 4] become [4, 7].
        // The list is refilled in place because the same list object is appended to later.
        val uniquePatternExamples = patternExampleInfoList.distinctBy { it.id }
        patternExampleInfoList.clear()
        patternExampleInfoList += uniquePatternExamples

        val correctManualLessonProblems = ArrayList<Int>()
        val wrongManualLessonProblems = ArrayList<Int>()
        val skipManualLessonProblems = ArrayList<Int>()
        //평가 problem id 별 correct 여부 삽입
        for (problemInfo in manualProblems) {
            val correct = problemInfo.correct
            if (correct == true) {
                CommonUtils.addInteger(problemInfo.id, correctManualLessonProblems)
            } else if (correct == false) {
                CommonUtils.addInteger(problemInfo.id, wrongManualLessonProblems)
            } else if (correct == null) {
                CommonUtils.addInteger(problemInfo.id, skipManualLessonProblems)
            }
        }

        val user = userRepository.getUser()

        //출석
        var response: Result<UserAttendance?>
        // The loop leaves on success or on a failure that is not a network error, so only
        // network failures of the attendance save cause another call.
        do {
            response = userAttendanceRepository.saveAttendanceToServer(user, 2)
            val isNetworkFailure = response.isNetworkError() //네트워킹 에러시 true
            delay3Seconds(isNetworkFailure)
        } while (!response.onSuccess(null) && isNetworkFailure)
        // A value is saved to the local DB only when the server returned one; a non-network
        // failure skips that save and the finish continues.
        val userAttendance = response.getOrNull()
        if (userAttendance != null) {
            userAttendanceRepository.saveAttendanceToDB(arrayOf(userAttendance))
        }

        // The theme and its patternCount are read before the submit so that oldPatternCount holds
        // the state from before this lesson.
        val userTheme = GetUserThemeUseCase(themeRepository).getUserTheme()
        val currentThemeId = userTheme?.currentThemeId
        val themeInfoList = themeRepository.fetchMainThemes()
        val oldTheme = themeInfoList?.find { it.id == currentThemeId }
        val oldPatternCount = oldTheme?.patternCount


        //서버에 복습 결과 요청
        var resultResponse: Result<LessonFinishResultInfo?>
        do {
            resultResponse = lessonRepository.submitLessonResult(
                user, lessonId, correctLessonProblems, wrongLessonProblems, skipLessonProblems,
                correctManualLessonProblems, wrongManualLessonProblems, skipManualLessonProblems
            )

            // LessonDataException이면 delay 없이 루프 이탈
            if (resultResponse.exceptionOrNull() is LessonDataException) break
            // A LessonDataException leaves at once. Success and other failures leave here because
            // isNetworkFailure is false, and only network failures wait and submit again.
            val isNetworkFailure = resultResponse.isNetworkError()
            delay3Seconds(isNetworkFailure)
        } while (isNetworkFailure) //지속적인 네트워크 에러 처리

        val requestResult = resultResponse.getOrNull()
        val requestLessonFinishInfo = requestResult?.lessonFinishInfo
        // This throws the stored failure, or ApiNoResponseException when the call succeeded but
        // the result or its lessonFinishInfo is null.
        if (requestResult == null || requestLessonFinishInfo == null) {
            throw resultResponse.exceptionOrNull() ?: ApiNoResponseException()
        }

        // With main theme ids [0, 3, 5] and current theme 3, themeInfo is theme 3 and
        // visitedThemeInfo holds only theme 5.
        val themeInfo = requestResult.mainThemes.find { it.id == currentThemeId }
        val visitedThemeInfo = ArrayList(requestResult.mainThemes)
            .filter { it.id != currentThemeId && it.id != 0 }

        // The safe-call chain skips the assignment when the current theme or its patternCount is
        // missing, and sets null when there was no old total.
        themeInfo
            ?.patternCount
            ?.previousMedal = oldPatternCount?.totalMedal

        visitTracker.completeThemePatterns(requestResult.mainThemes)

        // Level info is saved, and the sum of its four levels goes to checkUserLevelComment. For
        // example, v=2, g=3, s=1, l=4 gives 10.
        val levelInfo = requestLessonFinishInfo.userLevel
        val levelInfoResult = levelInfo?.let {
            userLevelRepository.saveUserLevel(it)
            return@let it.vLevel + it.gLevel + it.sLevel + it.lLevel
        }
        if (levelInfoResult != null) { //레벨 정보가 있을 때만 comment check
            userLevelRepository.checkUserLevelComment(user, levelInfoResult, false)
        }

        // Lesson problems come before manual problems, and null entries are removed when the
        // result is built.
        val problemInfoList = ArrayList<ProblemInfo?>().apply {
            addAll(problems)
            addAll(manualProblems)
        }

        // The lesson's selected pattern examples are added after the distinctBy step, so they are
        // not filtered by id.
        proceedingLesson.patternInfo
            ?.selectedPatternExamples
            ?.mapNotNull {
                it?.patternExampleInfo
            }
            ?.let { list ->
                patternExampleInfoList.addAll(list)
            }

        //하루 전 시각
        val calendar = Calendar.getInstance()
        // The calendar is moved to the daily cutoff and then back one day, and that instant is
        // stored as the pattern start.
        resetToDailyCutoff(calendar)
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val patternStartDay = calendar.timeInMillis
        val revisitType = LessonType.Revisit.RevisitAll
        val activeTime =
            proceedingLessonRepository.insertLessonTimestamp(revisitType, lessonId, day, patternStartDay)

        // The lesson state is saved after the timestamp insert and before the result is returned.
        proceedingLessonRepository.saveLessonState(lessonId, true, day)

        // A null activeTime becomes 0. patternInfo must be non-null here, or `!!` throws after
        // every save above has already run.
        return LearningResult(
            day, revisitType, lessonId, activeTime ?: 0L, listOf(proceedingLesson.patternInfo!!),
            problemInfoList.filterNotNull(), wordList, remainWordList, patternExampleInfoList,
            requestLessonFinishInfo.pass, requestLessonFinishInfo.score, requestLessonFinishInfo.medal,
            themeInfo, visitedThemeInfo
        )
    }
}

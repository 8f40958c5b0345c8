/*
 * Builds and saves the learning result for one check-up test round. It scores the round's problems
 * and collects word, derivation and pattern-example lists, then reports the known and unknown ids
 * to the server, retrying while the failure is a network error. Next it saves attendance, records
 * a lesson timestamp, stores the result locally, updates the study board entry and the user level,
 * and refreshes the home card status. A result is returned only when the check-up save succeeds.
 */
package app.learning

import app.attendance.UserAttendanceSource
import com.jalnelia.mangolingo.db.Word as Derivation
import com.jalnelia.mangolingo.db.SimpleWord
import app.obverio.SetObveRioUseCase
import app.lesson2.LearningResultRepository
import app.lesson2.ProceedingLessonApi
import app.welbevel.WelbeVelRepository2
import app.support.AppHelpers
import app.user.UserRepository
import app.userhome.UserHomeCardRepository
import app.userlevel.UserLevelStore
import app.util.delay3Seconds
import app.util.delayIf
import app.util.getUtcServerDate
import util.collectWords as getWordList
import app.util.isNetworkError
import app.util.onSuccess
import app.util.resetToDailyCutoff
import app.word.repository.SimpleWordRepository2
import app.word.repository.WordLookup
import checkup.CheckUpTestRepository
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.CommonUtils
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.repositories.welbevel.CompleteCheckupTestData
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import java.util.Calendar
import unnamed.isInputTypeWithExtras

class GetCheckUpTestLearningResultUseCase(
	private val round: Int,
	private val obveRioRepository: UserHomeCardRepository,
	private val userRepository: UserRepository,
	private val userLevelRepository: UserLevelStore,
	private val welbeVelRepository: WelbeVelRepository2,
	private val wordRepository: WordLookup,
	private val simpleWordRepository: SimpleWordRepository2,
	private val proceedingLessonRepository: ProceedingLessonApi,
	private val userAttendanceRepository: UserAttendanceSource,
	private val learningResultRepository: LearningResultRepository,
	private val checkUpTestRepository: CheckUpTestRepository,
	private val homeCardUpdater: SetObveRioUseCase
) {
	/**
	 * Returns null when the round has no check-up data or no problems. It also returns null when
	 * the final check-up save fails, but only after attendance and the timestamp have already been
	 * written.
	 */
	suspend operator fun invoke(): LearningResult? {
		val user = userRepository.getUser()
		val checkUpTestData =
			proceedingLessonRepository.getCheckUpTestData(round)?.checkUpTestInfo ?: return null
		val problems = checkUpTestData.problems ?: return null

		// save known or unknown info
		val knownIds = arrayListOf<Int>()
		val inknownIds = arrayListOf<Int>()
		var knownCnt = 0
		var inknownCnt = 0
		// A problem counts as known only when correct is exactly true; false or null puts its id
		// in the unknown list.
		problems.forEach {
			if (it.correct == true) {
				knownCnt++
				CommonUtils.addInteger(it.id, knownIds)
			} else {
				inknownCnt++
				CommonUtils.addInteger(it.id, inknownIds)
			}
		}

		// Integer division: 7 known out of 9 gives 700 / 9 = 77, which falls in 76..90 and earns 2
		// stars.
		val score = 100 * knownCnt / (knownCnt + inknownCnt)
		// Scores of 50 or below give 0 stars, which makes isSuccess false.
		val resultStar = when (score) {
			in 51..75 -> 1
			in 76..90 -> 2
			in 91..100 -> 3
			else -> 0
		}
		val isSuccess = resultStar in 1..3  //min: 1-star, max: 3-star

		// create saveWordList and saveDerivationList
		val savedWordList = arrayListOf<SimpleWord>()
		val savedDerivList = arrayListOf<Derivation>()
		val savedPattern = arrayListOf<PatternExampleInfo>()
		problems.forEach {
			// Only problems that pass isInputTypeWithExtras and have a non-null patternExampleInfo
			// add to the pattern list.
			if (it.isInputTypeWithExtras()) {
				it.patternExampleInfo?.let(savedPattern::add)
			}
		}

		val userLevel = userLevelRepository.getPresentLevel().getOrNull()
		// The level code falls back to 0 when no present level is stored.
		val userLevelCode = if (userLevel != null) AppHelpers.getUserLevelCode(userLevel) else 0
		// Any failure while collecting words is swallowed, so the result may be saved with partial
		// or empty word lists.
		runCatching {
			getWordList(
				userLevelCode,
				simpleWordRepository,
				wordRepository,
				problems,
				savedWordList,
				savedDerivList
			)
		}


		var levelSaveResult = checkUpTestRepository.finishCheckUpTest(
			user,
			checkUpTestData.userLessonIdList!!,
			knownIds,
			inknownIds
		)

		// retry while the server is unreachable
		while (true) {
			// Repeats the same call after a pause for as long as the result is a network error,
			// with no cap on attempts; any other outcome, success or failure, ends the loop.
			val retry = isNetworkError(levelSaveResult)
			delay3Seconds(retry)
			if (!retry) break
			levelSaveResult = checkUpTestRepository.finishCheckUpTest(
				user,
				checkUpTestData.userLessonIdList!!,
				knownIds,
				inknownIds
			)
		}

		// save up attendance
		var attendanceSaved = userAttendanceRepository.saveAttendanceToServer(user, 2)
		while (true) {
			val retry = isNetworkError(attendanceSaved)
			delay3Seconds(retry)
			// The loop leaves on success or on a failure that is not a network error, so only
			// network failures of the attendance save cause another call.
			if (attendanceSaved.onSuccess(null) || !retry) break
			attendanceSaved = userAttendanceRepository.saveAttendanceToServer(user, 2)
		}
		// Only an attendance that came back from the server is written to the local database.
		attendanceSaved.getOrNull()?.let { userAttendance ->
			userAttendanceRepository.saveAttendanceToDB(arrayOf(userAttendance))
		}

		// insert timestamp for welbevel
		val yesterday = Calendar.getInstance().apply {
			resetToDailyCutoff()
			// Moves the calendar one day back from the daily cutoff, so the lesson timestamp is
			// dated to the previous day.
			add(Calendar.DAY_OF_YEAR, -1)
		}
		val timestamp = proceedingLessonRepository.insertLessonTimestamp(
			LessonType.CheckUpTest,
			0,
			round,
			yesterday.timeInMillis
		)

		// save learning result
		if (!levelSaveResult.onSuccess(null)) return null
		val resp = levelSaveResult.getOrNull()!!
		val userLevelUp = resp.first
		val obveRio = resp.second
		// Joins the four level fields with +, and the value is passed to checkUserLevelComment
		// below.
		val levelComment =
			userLevelUp.vLevel + userLevelUp.gLevel + userLevelUp.sLevel + userLevelUp.lLevel
		val localLearningResult = LearningResult(
			round = round,
			lessonType = LessonType.CheckUpTest,
			lessonId = 0,
			activeTime = timestamp ?: 0L,
			patternList = checkUpTestData.patterns!!,
			problemList = checkUpTestData.problems!!,
			simpleWordList = savedWordList,
			wordList = savedDerivList,
			patternExampleList = savedPattern,
			pass = isSuccess,
			score = score,
			medal = resultStar
		)
		// save Learning Result
		learningResultRepository.saveLearningResult(localLearningResult)

		// save Study Board
		updateWelbeVel(score, resultStar, isSuccess)

		// save level
		userLevelRepository.saveUserLevel(userLevelUp)
		userLevelRepository.checkUserLevelComment(user, levelComment, false)

		// set home card status
		obveRioRepository.getCardById(round).getOrNull()?.let { homeCard ->
			homeCard.round = round
			// Keeps the previous status before overwriting it with the status returned by the
			// server.
			homeCard.checkUpTestStatusCache = homeCard.checkUpTestStatus
			homeCard.checkUpTestStatus = obveRio.checkUpTestStatus
			homeCardUpdater(homeCard)
		}
		return localLearningResult
	}

	/**
	 * Takes this round's CompleteCheckupTest board entry, or a new one if none exists. It rewrites
	 * the entry's data with the new score, pass and medal, keeps the old checkUpTestInfo, marks
	 * the entry checked and not in progress, and sends it.
	 */
	suspend fun updateWelbeVel(score: Int, star: Int, isSuccess: Boolean) {
		val type = WelbeVelType.CompleteCheckupTest
		(welbeVelRepository.loadBoard(round)?.firstOrNull { it.type == type }
			?: WelbeVelData(type = type)).run {
			// mOldData can be null, in which case checkUpTestInfo is passed on as null.
			val mOldData = gson.fromJson(data, CompleteCheckupTestData::class.java)
			data = CompleteCheckupTestData(
				score = score,
				pass = isSuccess,
				medal = star,
				mOldData?.checkUpTestInfo
			).toString()
			updatedAt = getUtcServerDate()
			checked = true
			inProgress = false
			// send data
			var retry = 5
			var userInfo = userRepository.getUser()
			while (true) {
				// Inside run, this.round is the board entry's round, not the round of the use
				// case.
				val sendResult = welbeVelRepository.sendBoard(this, userInfo, this.round)
				val isNetworkError = isNetworkError(sendResult)
				delayIf(isNetworkError, 500)
				retry -= 1
				if (sendResult.onSuccess(null) || retry < 0) break
				userInfo = userRepository.getUser()
			}
		}
	}
}

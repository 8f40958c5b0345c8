/*
 * Stores and restores in-progress lessons, revisits, level tests and check-up tests, and records
 * and reads lesson timing. A test's metadata is kept as one JSON row in the proceeding-lesson
 * table, and its problems are kept as separate rows in the problem cache. Each builder serializes
 * the info with its problem list set to null, so the readers decode the JSON first and then
 * rebuild the lists from the cache by type. Database calls run on the IO dispatcher, except where
 * a method calls its DAO directly.
 */
package app.lesson2

import app.util.resetToDailyCutoff
import app.util.sumTimestampDurations
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingCheckUpTestData
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLesson
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLessonData
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLessonTimestamp
import com.jalnelia.mangolingo.data.entity.proceeding_lesson.ProceedingLevelTestData
import com.jalnelia.mangolingo.data.table.ProblemCacheTable
import com.jalnelia.mangolingo.data.table.ProceedingLessonTimestampTable
import com.jalnelia.mangolingo.db.ProblemCacheDao
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.db.ProceedingLessonDao
import com.jalnelia.mangolingo.db.ProceedingLessonTimestampDao
import com.jalnelia.mangolingo.db.ProceedingLessonType
import com.jalnelia.mangolingo.db.SimpleProblemCache
import com.jalnelia.mangolingo.db.TimestampLessonType
import com.jalnelia.mangolingo.db.TimestampType
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestReadyInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import lessonconverter.LessonInfoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timestampmapper.TimestampMapper
import problemmapping.createProblemCacheTable
import java.util.Calendar

/**
 * Repository over three DAOs: proceeding lessons, lesson timestamps and cached problems. A saved
 * test is only complete when both the lessonDao row and its problem-cache rows exist under
 * matching keys.
 */
class ProceedingLessonRepository(
    private val lessonDao: ProceedingLessonDao,
    private val timestampDao: ProceedingLessonTimestampDao,
    private val problemCacheDao: ProblemCacheDao,
) : ProceedingLessonApi {
    /**
     * Turns each built ProceedingLesson into the table row that lessonDao.insert stores.
     */
    private val converter = LessonInfoMapper()
    private val mapper = TimestampMapper()

    /**
     * Passes the key straight to lessonDao.isCompleted and returns that Boolean unchanged.
     */
    override suspend fun isLessonProceeding(
        type: ProceedingLessonType,
        itemId: Int,
        itemIndex: Int
    ): Boolean {
        return withContext(Dispatchers.IO) {
            lessonDao.isCompleted(type, itemId, itemIndex)
        }
    }

    /**
     * Returns the raw stored JSON string for the row keyed by type, itemId and itemIndex, or null
     * when there is no such row.
     */
    override suspend fun getProceedingValue(
        type: ProceedingLessonType,
        itemId: Int,
        itemIndex: Int
    ): String? {
        return withContext(Dispatchers.IO) {
            lessonDao.getItemType(type, itemId, itemIndex)
        }
    }

    /**
     * Rebuilds a lesson or revisit from its JSON row and its cached problems; returns null if
     * either the row or the problem query is missing.
     */
    override suspend fun getLessonData(
        lessonId: Int,
        index: Int,
        isReview: Boolean
    ): ProceedingLessonData? {
        return withContext(Dispatchers.IO) {
            // Revisits and normal lessons use separate row types, so isReview must match the flag
            // used when the lesson was saved.
            val lessonType = if (isReview) ProceedingLessonType.LessonRevisit else ProceedingLessonType.Lesson
            val lesson = lessonDao.getItemType(lessonType, lessonId, index) ?: return@withContext null
            val lessonData = gson.fromJson(lesson, ProceedingLessonData::class.java)
            // A non-null problems list means the JSON already carries its problems, so the cache
            // is not read. buildLesson stores problems as null, so rows it wrote take the cache
            // path below.
            if (lessonData.lessonInfo.problems != null) {
                return@withContext lessonData
            }
            val normalList = mutableListOf<ProblemInfo>()
            val patternList = mutableListOf<ProblemInfo>()
            val retakeList = mutableListOf<ProblemInfo>()
            // Loads only the three cache types for the chosen mode. For example, with isReview
            // true, rows saved as LessonNormal are not returned.
            val problems = problemCacheDao.loadProblemsByTypes(
                lessonId = lessonId,
                round = index,
                types = if (isReview) {
                    arrayOf(
                        ProblemCacheType.LessonRevisitNormal,
                        ProblemCacheType.LessonRevisitPattern,
                        ProblemCacheType.LessonRevisitRetake,
                    )
                } else {
                    arrayOf(
                        ProblemCacheType.LessonNormal,
                        ProblemCacheType.LessonPattern,
                        ProblemCacheType.LessonRetake,
                    )
                }
            ) ?: return@withContext null
            // Null entries are skipped. Each row goes to the list for its type, and types outside
            // these pairs are ignored.
            for (entity in problems.filterNotNull()) {
                when (entity.problemCacheType) {
                    ProblemCacheType.LessonNormal, ProblemCacheType.LessonRevisitNormal -> {
                        normalList.add(entity.problemInfo)
                    }

                    ProblemCacheType.LessonPattern, ProblemCacheType.LessonRevisitPattern -> {
                        patternList.add(entity.problemInfo)
                    }

                    ProblemCacheType.LessonRetake, ProblemCacheType.LessonRevisitRetake -> {
                        retakeList.add(entity.problemInfo)
                    }

                    else -> Unit
                }
            }
            // All three lists are replaced, including manualPatternProblems, which may already be
            // in the decoded JSON. An empty cache result gives empty lists, not null.
            lessonData.lessonInfo.problems = normalList
            lessonData.lessonInfo.manualPatternProblems = patternList
            lessonData.lessonInfo.retakeProblems = ArrayList(retakeList)
            return@withContext lessonData
        }
    }

    /**
     * There is a single level-test slot, keyed by itemId 0 and round 0, with its problems cached
     * under lesson id 0.
     */
    override suspend fun getLevelTestData(): ProceedingLevelTestData? {
        return withContext(Dispatchers.IO) {
            val levelTest = lessonDao.getItemType(ProceedingLessonType.LevelTest, 0, 0) ?: return@withContext null
            val levelTestData = gson.fromJson(levelTest, ProceedingLevelTestData::class.java)
            val problems = mutableListOf<ProblemInfo>()
            // clearLevelTest writes its problem rows with lessonId 0, which matches this lookup.
            val dbProblems = problemCacheDao.loadProblemsByLesson(0, arrayOf(ProblemCacheType.LevelTest)) ?: return@withContext null
            for (dbProblem in dbProblems.filterNotNull()) {
                problems.add(dbProblem.problemInfo)
            }
            // Problems come back in the order loadProblemsByLesson returns them.
            levelTestData.levelTestInfo.problems = ArrayList(problems)
            return@withContext levelTestData
        }
    }

    /**
     * The check-up row is keyed by itemId 0 with userLessonId as the round, the same key that
     * deleteLevelTest updates.
     */
    override suspend fun getCheckUpTestData(userLessonId: Int): ProceedingCheckUpTestData? {
        return withContext(Dispatchers.IO) {
            val checkUpTest = lessonDao.getItemType(ProceedingLessonType.CheckUpTest, 0, userLessonId) ?: return@withContext null
            val checkUpTestData = gson.fromJson(checkUpTest, ProceedingCheckUpTestData::class.java)
            val problems = mutableListOf<ProblemInfo>()
            val dbProblems = problemCacheDao.loadProblemsByLesson(userLessonId, arrayOf(ProblemCacheType.CheckUpTest)) ?: return@withContext null
            for (dbProblem in dbProblems.filterNotNull()) {
                problems.add(dbProblem.problemInfo)
            }
            checkUpTestData.checkUpTestInfo.problems = problems
            return@withContext checkUpTestData
        }
    }

    /**
     * Decodes every stored lesson JSON and keeps only the entries whose lessonInfo is non-null. An
     * empty DAO result gives an empty list, and a null result gives null.
     */
    override suspend fun getAllLessons(): List<LessonInfo>? {
        return withContext(Dispatchers.IO) {
            val lesson = lessonDao.getAllLessonIds() ?: return@withContext null
            val lessonIds = mutableListOf<LessonInfo>()
            for (id in lesson) {
                val lessonInfo = gson.fromJson(id, ProceedingLessonData::class.java)
                lessonInfo.lessonInfo?.let {
                    lessonIds.add(it)
                }
            }
            return@withContext lessonIds
        }
    }

    /**
     * Sums the durations of every timestamp row for this lesson type, item and round, passing 0 as
     * the timestamp argument.
     */
    override suspend fun getLessonTimestamp(
        type: LessonType,
        itemId: Int,
        round: Int
    ) : Long {
        val timestamp = withContext(Dispatchers.IO) {
            timestampDao.getTimestampsByType(
                type = toTimestampLessonType(type),
                itemId = itemId,
                round = round, timestamp = 0,
            )
        }
        return timestamp.sumTimestampDurations()
    }

    /**
     * Does the same query as getLessonTimestamp but passes lastRemove as the timestamp argument.
     * It returns null instead of a sum when the DAO returns null.
     */
    override suspend fun insertLessonTimestamp(
        type: LessonType,
        itemId: Int,
        round: Int,
        lastRemove: Long
    ) : Long? {
        val timestamp = timestampDao.getTimestampsByType(
            type = toTimestampLessonType(type),
            itemId = itemId,
            round = round,
            timestamp = lastRemove,
        ) ?: return null
        return timestamp.sumTimestampDurations()
    }

    /**
     * Appends one timestamp row. The LessonType is first mapped to the coarser
     * TimestampLessonType, so several lesson types share the same stored type.
     */
    override suspend fun saveTimestamp(
        timestamp: Long,
        type: LessonType,
        timestampType: TimestampType,
        itemId: Int,
        round: Int
    ) {
        withContext(Dispatchers.IO) {
            timestampDao.insert(
                ProceedingLessonTimestampTable(
                    timestamp = timestamp,
                    type = toTimestampLessonType(type),
                    itemId = itemId,
                    timestampType = timestampType,
                    round = round,
                )
            )
        }
    }

    /**
     * Returns every timestamp recorded between the previous daily cutoff and the current one,
     * mapped to ProceedingLessonTimestamp.
     */
    override suspend fun getAllTimestamps(): List<ProceedingLessonTimestamp>? {
        val today = Calendar.getInstance()
        today.resetToDailyCutoff()
        val yesterday = Calendar.getInstance()
        yesterday.time = today.time
        // For example, with a cutoff C, yesterday is C minus one calendar day, which is usually
        // 86,400,000 ms but can differ across a daylight-saving change. After the swap below, the
        // query covers that single day ending at C.
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        // Keep the earlier bound in today and the later bound in yesterday.
        if (today.after(yesterday)) {
            val temp = yesterday.timeInMillis
            yesterday.timeInMillis = today.timeInMillis
            today.timeInMillis = temp
        }
        // The time bounds are computed on the caller's thread, and only the query runs on IO.
        return withContext(Dispatchers.IO) {
            val timestamps = timestampDao.getTimestampsInRange(
                startTime = today.timeInMillis,
                endTime = yesterday.timeInMillis
            ) ?: return@withContext null
            // Copies the six fields of each row, including the sent flag, into the returned
            // entity.
            return@withContext timestamps.map { timestamp ->
                ProceedingLessonTimestamp(
                    timestamp = timestamp.timestamp,
                    type = timestamp.type,
                    itemId = timestamp.itemId,
                    timestampType = timestamp.timestampType,
                    round = timestamp.round,
                    sent = timestamp.sent,
                )
            }
        }
    }

    /**
     * Writes the lesson row with the caller's resume index, then the already-built problem cache.
     * This path builds no problem rows itself.
     */
    override suspend fun saveLessonWithProblems(lessonInfo: LessonInfo, lessonStartIndex: Int, isReview: Boolean, lessonId: Int, problemInfo: SimpleProblemCache) {
        val saveData = buildLesson(lessonInfo, lessonStartIndex, isReview, lessonId)
        lessonDao.insert(converter.toTable(saveData))
        problemCacheDao.insertSimpleProblems(problemInfo)
    }

    /**
     * Resets a lesson so it starts over, then rewrites its row and its problem cache.
     */
    override suspend fun saveLesson(lessonInfo: LessonInfo, lessonId: Int, isReview: Boolean) {
        // The JSON is produced inside buildLesson before the resets below run. The stored row
        // therefore keeps the startIndex values lessonInfo had on entry, with a problem index of
        // -1.
        val saveData = buildLesson(lessonInfo, -1, isReview, lessonId)
        // Clears each answer's correct flag and score, so the cached problems are stored
        // unanswered.
        lessonInfo.problems?.forEach { problemInfo ->
            problemInfo?.let {
                it.correct = null
                it.score = 0
            }
        }
        lessonInfo.manualPatternProblems?.forEach { problemInfo ->
            problemInfo?.let {
                it.correct = null
                it.score = 0
            }
        }
        // After clear(), the retake list is empty, so the retake loop below builds no rows.
        lessonInfo.startIndex = 0
        lessonInfo.retakeStartIndex = 0
        lessonInfo.retakeProblems?.clear()
        // The positions in types must stay normal, pattern, retake, because the loops below pick
        // types[0], types[1] and types[2].
        val problems = mutableListOf<ProblemCacheTable>()
        val types = if (isReview) {
            arrayOf(
                ProblemCacheType.LessonRevisitNormal,
                ProblemCacheType.LessonRevisitPattern,
                ProblemCacheType.LessonRevisitRetake
            )
        } else {
            arrayOf(
                ProblemCacheType.LessonNormal,
                ProblemCacheType.LessonPattern,
                ProblemCacheType.LessonRetake
            )
        }

        // Each list numbers its problems from 0. The index is only unique together with the cache
        // type.
        lessonInfo.problems?.let { list ->
            list.forEachIndexed { index, problemInfo ->
                val problem = problemInfo.createProblemCacheTable(
                    index = index,
                    userLessonId = lessonInfo.id,
                    lessonId = lessonId,
                    problemCacheType = types[0],
                )
                // Problems for which createProblemCacheTable returns null are dropped and not
                // saved.
                problem?.let { problems.add(it) }
            }
        }

        lessonInfo.manualPatternProblems?.let { list ->
            list.forEachIndexed { index, problemInfo ->
                val problem = problemInfo.createProblemCacheTable(
                    index = index,
                    userLessonId = lessonInfo.id,
                    lessonId = lessonId,
                    problemCacheType = types[1],
                )
                problem?.let { problems.add(it) }
            }
        }

        lessonInfo.retakeProblems?.let { list ->
            list.forEachIndexed { index, problemInfo ->
                val problem = problemInfo.createProblemCacheTable(
                    index = index,
                    userLessonId = lessonInfo.id,
                    lessonId = lessonId,
                    problemCacheType = types[2],
                )
                problem?.let { problems.add(it) }
            }
        }

        // The lesson row is written before the problem rows. Both calls run in the caller's
        // context, not on Dispatchers.IO.
        lessonDao.insert(converter.toTable(saveData))
        problemCacheDao.insertProblems(*problems.toTypedArray())
    }

    /**
     * Saves check-up progress at the given start index. The caller supplies the problem cache in
     * its simple form.
     */
    override suspend fun saveCheckUpTest(
        checkUpTestInfo: CheckUpTestInfo,
        checkUpTestStartIndex: Int,
        problemInfo: SimpleProblemCache,
        lessonId: Int
    ) {
        val saveData = buildCheckUpTest(checkUpTestInfo, checkUpTestStartIndex, lessonId)
        lessonDao.insert(converter.toTable(saveData))
        problemCacheDao.insertSimpleProblems(problemInfo)
    }

    /**
     * Resets a check-up test to its start and stores its unanswered problems under fakeLessonId.
     */
    override suspend fun deleteCheckUpTest(checkUpTestInfo: CheckUpTestInfo, fakeLessonId: Int) {
        checkUpTestInfo.startIndex = 0

        checkUpTestInfo.problems?.forEach { problemInfo ->
            problemInfo?.let {
                it.correct = null
                it.score = 0
            }
        }

        // A problem index of -1 is stored, as in the other reset paths.
        val saveData = buildCheckUpTest(checkUpTestInfo, -1, fakeLessonId)

        val problems = mutableListOf<ProblemCacheTable>()

        // No userLessonId is passed here, unlike in saveLesson.
        checkUpTestInfo.problems?.let { list ->
            list.forEachIndexed { index, problemInfo ->
                val problem = problemInfo.createProblemCacheTable(
                    index = index,
                    lessonId = fakeLessonId,
                    problemCacheType = ProblemCacheType.CheckUpTest,
                )
                problem?.let { problems.add(it) }
            }
        }

        lessonDao.insert(converter.toTable(saveData))
        problemCacheDao.insertProblems(*problems.toTypedArray())
    }

    /**
     * Resets the single level test. Its answers are cleared and startIndex is set to 0 before
     * building, so the stored JSON records the reset position.
     */
    override suspend fun clearLevelTest(levelTestInfo: LevelTestInfo) {
        levelTestInfo.problems?.forEach { problemInfo ->
            problemInfo?.let {
                it.correct = null
                it.score = 0
            }
        }
        levelTestInfo.startIndex = 0

        // buildLevelTest always uses round 0, matching the key getLevelTestData reads.
        val saveData = buildLevelTest(levelTestInfo, -1)

        val problems = mutableListOf<ProblemCacheTable>()

        // Cache rows use lessonId 0 and the LevelTest type, the pair getLevelTestData loads.
        levelTestInfo.problems?.let { list ->
            list.forEachIndexed { index, problemInfo ->
                val problem = problemInfo.createProblemCacheTable(
                    index = index,
                    lessonId = 0,
                    problemCacheType = ProblemCacheType.LevelTest,
                )
                problem?.let { problems.add(it) }
            }
        }

        lessonDao.insert(converter.toTable(saveData))
        problemCacheDao.insertProblems(*problems.toTypedArray())
    }

    /**
     * Saves level-test progress: the metadata row at the given index plus the caller's simple
     * problem cache.
     */
    override suspend fun saveLevelTest(
        levelTestInfo: LevelTestInfo,
        levelTestStartIndex: Int,
        problemInfo: SimpleProblemCache
    ) {
        val saveData = buildLevelTest(levelTestInfo, levelTestStartIndex)
        lessonDao.insert(converter.toTable(saveData))
        problemCacheDao.insertSimpleProblems(problemInfo)
    }

    /**
     * Clears the proceeding-lesson table only. Timestamp and problem-cache rows are left
     * untouched.
     */
    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            lessonDao.deleteAll()
        }
    }

    /**
     * Despite the name, this targets the CheckUpTest row, itemId 0 and round lessonId, the same
     * key getCheckUpTestData reads.
     */
    override suspend fun deleteLevelTest(lessonId: Int) {
        withContext(Dispatchers.IO) {
            lessonDao.setProgress(
                type = ProceedingLessonType.CheckUpTest,
                itemId = 0,
                round = lessonId,
            )
        }
    }

    /**
     * Stores a check-up test that is ready but not yet started: no problems, startIndex 0 and
     * problem index -1. No cache rows are written, so getCheckUpTestData returns data with an
     * empty list for it.
     */
    override suspend fun saveCheckUpTestReady(
        checkUpTestReadyInfo: CheckUpTestReadyInfo,
        fakeLessonId: Int
    ) {
        val saveData = buildCheckUpTest(
            checkUpTestInfo = CheckUpTestInfo(
                userLessonIdList = checkUpTestReadyInfo.userLessonIdList,
                patterns = checkUpTestReadyInfo.patterns,
                problems = null,
                startIndex = 0,
            ),
            checkUpTestStartIndex = -1,
            lessonId = fakeLessonId,
        )
        lessonDao.insert(converter.toTable(saveData))
    }

    /**
     * Marks progress on a lesson or revisit row through setProgress, then deletes its cached
     * problems for the same lesson id and round. Both steps run in one IO block.
     */
    override suspend fun saveLessonState(lessonId: Int, isReview: Boolean, index: Int) {
        withContext(Dispatchers.IO) {
            val type = if (isReview) ProceedingLessonType.LessonRevisit else ProceedingLessonType.Lesson
            lessonDao.setProgress(
                type = type,
                itemId = lessonId,
                round = index,
            )
            // The delete is keyed only by lesson id and round, not by cache type.
            problemCacheDao.deleteProblems(
                lessonId = lessonId,
                round = index
            )
        }
    }

    /**
     * Builds the stored row: the type comes from isReview, itemId is lessonInfo.id and round is
     * fakeLessonId.
     */
    private fun buildLesson(
        lessonInfo: LessonInfo,
        lessonStartIndex: Int,
        isReview: Boolean,
        fakeLessonId: Int
    ): ProceedingLesson {
        val type = if (isReview) ProceedingLessonType.LessonRevisit else ProceedingLessonType.Lesson
        // The problems and retakeProblems lists are left out of the JSON because they live in the
        // problem cache; manualPatternProblems stays in the copy.
        return ProceedingLesson(
            type = type,
            itemId = lessonInfo.id,
            round = fakeLessonId,
            rawData = lessonInfo.copy(
                problems = null,
                retakeProblems = null,
            ).let {
                ProceedingLessonData(
                    lessonInfo = it,
                    problemIndex = lessonStartIndex,
                    revisit = isReview
                ).toJson()
            }
        )
    }

    /**
     * Builds the check-up row. Only type and round are set here, with lessonId as the round;
     * problems are nulled before serialization.
     */
    private fun buildCheckUpTest(
        checkUpTestInfo: CheckUpTestInfo,
        checkUpTestStartIndex: Int,
        lessonId: Int,
    ) : ProceedingLesson {
        return ProceedingLesson(
            type = ProceedingLessonType.CheckUpTest,
            round = lessonId,
            rawData = checkUpTestInfo.copy(
                problems = null,
            ).let {
                ProceedingCheckUpTestData(
                    checkUpTestInfo = it,
                    problemIndex = checkUpTestStartIndex
                ).toJson()
            }
        )
    }

    /**
     * Builds the level-test row in the fixed round-0 slot, with problems nulled before
     * serialization.
     */
    private fun buildLevelTest(
        levelTestInfo: LevelTestInfo,
        levelTestStartIndex: Int
    ) : ProceedingLesson {
        return ProceedingLesson(
            type = ProceedingLessonType.LevelTest,
            round = 0,
            rawData = levelTestInfo.copy(
                problems = null
            ).let {
                ProceedingLevelTestData(
                    levelTestInfo = it,
                    problemIndex = levelTestStartIndex
                ).toJson()
            }
        )
    }

    /**
     * Maps the view-layer lesson type to the stored timestamp category. The when is an expression,
     * so every LessonType case must be handled for it to compile.
     */
    private fun toTimestampLessonType(type: LessonType): TimestampLessonType {
        return when (type) {
            is LessonType.LevelTest -> TimestampLessonType.LevelTest
            is LessonType.CheckUpTest -> TimestampLessonType.CheckUpTest
            is LessonType.Normal -> {
                type.toNormalTimestampType()
            }
            is LessonType.PracticeType -> {
                // Each practice subtype maps to its own Training category.
                when (type) {
                    is LessonType.PracticeType.Grammar -> TimestampLessonType.TrainingGrammar
                    is LessonType.PracticeType.Listening -> TimestampLessonType.TrainingListening
                    is LessonType.PracticeType.Speaking -> TimestampLessonType.TrainingSpeaking
                    is LessonType.PracticeType.Vocabulary -> TimestampLessonType.TrainingVocabulary
                }
            }
            is LessonType.Revisit.RevisitAll -> TimestampLessonType.LessonRevisit
            is LessonType.Revisit.TryAgain -> {
                // RevisitAll and TryAgain both record as LessonRevisit, while RevisitOther records
                // as ProblemRevisit, so their timings are summed separately.
                TimestampLessonType.LessonRevisit
            }
            is LessonType.Topic -> TimestampLessonType.Topic
            is LessonType.Bookmark -> TimestampLessonType.Bookmark
            is LessonType.Revisit.RevisitOther -> TimestampLessonType.ProblemRevisit
            is LessonType.WrongAnswer -> TimestampLessonType.WrongAnswer
        }
    }

    /**
     * Each part of a normal lesson maps to its own Lesson...Part category, and the plain Lesson
     * case maps to the whole-lesson category.
     */
    private fun LessonType.Normal.toNormalTimestampType(): TimestampLessonType {
        return when (this) {
            is LessonType.Normal.UseInSentences -> TimestampLessonType.LessonGrammarVocabularyPart
            is LessonType.Normal.ListenAndComprehend -> TimestampLessonType.LessonListeningPart
            is LessonType.Normal.GetFamiliar -> TimestampLessonType.LessonWarmUpPart
            is LessonType.Normal.QuickPolish -> TimestampLessonType.LessonReviewPart
            is LessonType.Normal.SayOutLoud -> TimestampLessonType.LessonSpeakingPart
            is LessonType.Normal.TrainingGames -> TimestampLessonType.LessonExtraTrainingPart
            is LessonType.Normal.MakeOneYourself -> TimestampLessonType.LessonWritingPart
            is LessonType.Lesson -> TimestampLessonType.Lesson
        }
    }
}

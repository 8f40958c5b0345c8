package problemmapping

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.table.ProblemCacheTable
import com.jalnelia.mangolingo.db.ProblemCacheType

/**
 * The problem_cache row of one problem at [index] of a stored session. A lesson's rows are keyed by
 * its lesson id ([userLessonId]) and round ([lessonId], the id the lesson row is stored under); a
 * level test's or check-up test's rows by [lessonId] as both (loadProblemsByLesson reads the round).
 */
fun ProblemInfo.createProblemCacheTable(
    index: Int,
    userLessonId: Int? = null,
    lessonId: Int,
    problemCacheType: ProblemCacheType,
): ProblemCacheTable? = ProblemCacheTable(
    lessonId = userLessonId ?: lessonId,
    problemId = id,
    problemCacheType = problemCacheType,
    round = lessonId,
    problemType = type,
    problemInfo = this,
    problemIndex = index,
)

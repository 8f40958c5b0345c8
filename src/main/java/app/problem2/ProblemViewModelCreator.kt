/*
 * Declares how a ProblemViewModel is built from play options, lesson or test context and the
 * problem list; ProblemViewModelFactory passes these values to create.
 */
package app.problem2

import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort

interface ProblemViewModelCreator {
    /**
     * The lesson, level-test and check-up infos and the lesson and pack types may be null;
     * problems is passed on as given.
     */
    fun create(
        autoPlay:Boolean,
        showHint:Boolean,
        finalExam: Boolean,
        randomOrder:Boolean,
        lessonId:Int,
        startIndex:Int,
        isLessonFinal:Boolean,
        sortProblem: ProblemSort,
        lessonType: LessonType?,
        packType: ObveRioType?,
        lessonInfo: LessonInfo?,
        levelTestInfo: LevelTestInfo?,
        checkUpTestInfo: CheckUpTestInfo?,
        problems:ArrayList<SimpleProblemInfo>,
    ): ProblemViewModel
}

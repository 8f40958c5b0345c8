/*
 * Lets ViewModelProvider build a ProblemViewModel by handing the stored options and problem list
 * to a ProblemViewModelCreator, whatever class is requested.
 */
package app.problem2

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo

class ProblemViewModelFactory(
    application: Application,
    private val creator: ProblemViewModelCreator,
    private val settings: ProblemOptions,
    private val problems:ArrayList<SimpleProblemInfo>
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * The cast to T is unchecked, so requesting an unrelated class fails where the caller uses the
     * result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Some names differ: showHints feeds showHint, allowSkip feeds finalExam, cardType feeds
        // packType, and a missing lessonInfo gives lessonId 0.
        return creator.create(
            autoPlay = settings.autoPlay,
            showHint = settings.showHints,
            finalExam = settings.allowSkip,
            randomOrder = settings.randomOrder,
            lessonId = settings.lessonInfo?.id ?: 0,
            startIndex = settings.startIndex,
            isLessonFinal = settings.isFinal,
            sortProblem = settings.sortProblem,
            lessonType = settings.lessonType,
            packType = settings.cardType,
            lessonInfo = settings.lessonInfo,
            levelTestInfo = settings.levelTestInfo,
            checkUpTestInfo = settings.checkUpTestInfo,
            problems = problems
        ) as T
    }
}

package problemview

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import kotlinx.coroutines.Job

/** A problem's answer layout: the problem types it shows tooltips for, and its views after a right or a wrong answer. */
interface ProblemLayout {
    val toolTipKeys: Array<String>
    fun updateViewWhenProblemCorrect(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job
    fun updateViewWhenProblemWrong(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Job
}

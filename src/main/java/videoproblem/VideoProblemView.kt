package videoproblem

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import kotlinx.coroutines.Job

/** A screen that follows the problem's video: it updates itself when the video ends and when its play is requested. */
interface VideoProblemView {
    fun updateViewWhenVideoDone(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job

    fun updateViewWhenVideoPlayRequested(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job
}

package app.common

import androidx.fragment.app.Fragment
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

/** Whether a screen asks for the speech state of a problem result: the result is one it shows (shouldUpdate). */
fun Fragment.isNeedToRequest(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Boolean = shouldUpdate(result)

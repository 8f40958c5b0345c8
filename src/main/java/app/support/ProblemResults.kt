package app.support

import app.problem2.ProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

/** The problem of a problem result; null for a failure. */
fun Result<Pair<ProblemInfo, ProblemInfoStatus>>.getProblemInfo(): ProblemInfo? = AppHelpers.getProblemInfo(this)

/** The state of a problem result; NONE when none can be read. */
fun Result<Pair<ProblemInfo, ProblemInfoStatus>>.getProblemState(): ProblemState = AppHelpers.getProblemState(this)

/** Whether a problem result asks for the same problem again. */
fun Result<Pair<ProblemInfo, ProblemInfoStatus>>.isRestart(): Boolean = AppHelpers.isRestart(this)

fun Result<Pair<ProblemInfo, ProblemInfoStatus>>.isRetry(): Boolean = AppHelpers.isRetry(this)

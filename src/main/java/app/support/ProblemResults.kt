package app.support

import app.problem2.ProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

// Extension forms of the AppHelpers readers, for the Kotlin callers that read a problem Result
// (or its Pair) as receiver.
fun Any?.getProblemInfo(): ProblemInfo? = AppHelpers.getProblemInfo(this)

fun Any?.getProblemState(): ProblemState = AppHelpers.getProblemState(this)

fun Any?.isRestart(): Boolean = AppHelpers.isRestart(this)

fun Any?.isReStart(): Boolean = AppHelpers.isRestart(this)

fun Any?.isRetry(): Boolean = AppHelpers.isRetry(this)

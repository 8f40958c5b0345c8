/*
 * Extends the RepositoryResult for ProblemInfo with a ProblemState, which defaults to NONE, and
 * two flags. All three are copied from the constructor arguments into mutable properties.
 */
package com.jalnelia.mangolingo.repositories

import app.problem2.ProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

class ProblemResult(success: Boolean = false, info: ProblemInfo? = null, throwable: Throwable? = null, problemState: ProblemState = ProblemState.NONE, stateFlag: Boolean = false, extraFlag: Boolean = false
) : RepositoryResult<ProblemInfo>(success, info, throwable) {
    var problemState: ProblemState = problemState
    var stateFlag: Boolean = stateFlag
    var extraFlag: Boolean = extraFlag
}

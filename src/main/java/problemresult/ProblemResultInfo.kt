package problemresult

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

/** The problem of a result, or null for a failure. */
fun Result<Pair<ProblemInfo, ProblemInfoStatus>>.problemInfoOrNull(): ProblemInfo? = getOrNull()?.first

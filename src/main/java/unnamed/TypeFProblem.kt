package unnamed

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

/** Types F1 to F8 (a problem card's F title; the other sentence types take the I title). */
fun isTypeFProblem(info: ProblemInfo): Boolean = info.isFType()

/*
 * Picks out H1 and M1 items whose word is longer than 12 characters. A missing word counts as 13,
 * so it is picked too.
 */
package app.problem2

import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo

/**
 * 단어 길이 필터
 *      - 12자를 넘는 단어이면 true
 */
object ProblemWordLengthFilter : (SimpleProblemInfo?) -> Boolean {
    override fun invoke(simpleProblemInfo: SimpleProblemInfo?): Boolean {
        return if (simpleProblemInfo?.type == "H1" || simpleProblemInfo?.type == "M1") {
            (simpleProblemInfo.problemWord()?.length ?: 13) > 12
        } else false
    }
}

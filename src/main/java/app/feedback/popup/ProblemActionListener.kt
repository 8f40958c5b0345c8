/*
 * Two callbacks, each given a ProblemInfo: one for moving on, one for retrying.
 */
package app.feedback.popup

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

interface ProblemActionListener {
    fun onNextProblem(problemInfo: ProblemInfo)
    fun onRetryProblem(problemInfo: ProblemInfo)
}

/*
 * Routes a problem result for the fixed scramble fragment to UI work, with one branch for lesson
 * types and one for everything else. In both branches nothing happens unless
 * shouldNotifyCertificationModel accepts the result, and then the state from getProblemState picks
 * the action. The started binding and the correct-answer action in the non-lesson branch run as
 * coroutines on the fragment's lifecycle scope, so they are cancelled with it. Ready and
 * wrong-answer handling runs directly on the calling thread, and any other state is ignored.
 */
package app.injection

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.problem2.ProblemState
import app.support.getProblemState
import color.shouldNotifyCertificationModel
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import kotlinx.coroutines.launch

fun scrambleFixedProblemObserver(
    fragment: ScrambleFixedLayoutFragment,
    problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>
) {
    // A null view model or lesson type compares unequal to true, so it takes the false branch.
    when (fragment.problemViewModel?.lessonType?.isLessonType() == true) {
        true -> {
            if (fragment.shouldNotifyCertificationModel(problemResult)) {
                val problemState = problemResult.getProblemState()
                when (problemState) {
                    ProblemState.PROBLEM_STARTED -> {
                        fragment.lifecycleScope.launch {
                            retrieveFragment.retrieveStartedBinding(
                                problemResult,
                                fragment
                            )
                        }
                    }

                    ProblemState.PROBLEM_READY -> {
                        fragment.binding.root.visibility = View.VISIBLE
                    }

                    // In the lesson branch a correct answer only shows the status, the same as a
                    // wrong answer.
                    ProblemState.PROBLEM_CORRECT_ANSWER -> {
                        fragment.showProblemStatus(problemResult)
                    }

                    ProblemState.PROBLEM_WRONG_ANSWER -> {
                        fragment.showProblemStatus(problemResult)
                    }

                    else -> {

                    }
                }
            }
        }

        false -> {
            if (fragment.shouldNotifyCertificationModel(problemResult)) {
                val problemState = problemResult.getProblemState()
                when (problemState) {
                    ProblemState.PROBLEM_STARTED -> {
                        // Only this branch calls startPractice, and it does so before the started
                        // binding is launched.
                        fragment.startPractice()
                        fragment.lifecycleScope.launch {
                            retrieveFragment.retrieveStartedBinding(
                                problemResult,
                                fragment
                            )
                        }
                    }

                    ProblemState.PROBLEM_READY -> {
                        fragment.binding.root.visibility = View.VISIBLE
                    }

                    // Unlike the lesson branch, a correct answer here runs funBtnFixedElse in a
                    // coroutine instead of showing the status.
                    ProblemState.PROBLEM_CORRECT_ANSWER -> {
                        fragment.lifecycleScope.launch {
                            fixedLayoutActions.funBtnFixedElse(fragment)
                        }
                    }

                    ProblemState.PROBLEM_WRONG_ANSWER -> {
                        fragment.showProblemStatus(problemResult)
                    }


                    else -> {

                    }
                }
            }

        }
    }
}

package app.injection

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.problem2.ProblemState
import app.support.getProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The multiple-choice rows follow the current problem: a new problem fills and binds them, a wrong
 * answer marks the chosen row, a graded or finished problem locks them.
 */
class MultipleChoiceProblemUpdate(
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: MultipleChoiceFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (problemResult?.getProblemState()) {
            ProblemState.PLAYING -> MultipleChoiceStartedAction(fragment, problemResult).invokeSuspend()
            ProblemState.ANSWER_WRONG -> fragment.updateViewWhenAnswerWrong()
            ProblemState.ANSWER_DETERMINED, ProblemState.PROBLEM_DONE -> fragment.updateViewWhenProblemDone(problemResult)
            else -> {}
        }
    }
}

/** The colour tone (text, icon) of the choice rows: the text colour goes to every row. */
class MultipleChoiceColorTone(
    private val colors: Pair<Int, Int>,
    private val fragment: MultipleChoiceFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.correctTextColor = colors.first
        fragment.binding.choiceBox.children.forEach { row ->
            ((row as? LinearLayout)?.getChildAt(0) as? TextView)?.setTextColor(colors.first)
        }
    }
}

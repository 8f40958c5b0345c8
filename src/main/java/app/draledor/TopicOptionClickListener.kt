package app.draledor

import android.view.View
import android.widget.TextView
import com.jalnelia.mangolingo.fragments.topic.problem.card.TopicMultipleChoiceFragment

/**
 * A choice row of a topic problem: remembers the row as the answer given and submits whether its
 * word is the one blanked out of the problem's sentence.
 */
class TopicOptionClickListener(
    private val fragment: TopicMultipleChoiceFragment,
    private val index: Int,
    private val label: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val problem = fragment.viewModel.currentProblem.value?.getOrNull()?.first?.problem ?: return
        fragment.resultIndex = index
        fragment.viewModel.submit(label.text.toString() == problem.problemWord())
    }
}

package app.injection

import androidx.core.view.children
import app.support.AppHelpers
import app.util.stripQuotes
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment

/**
 * Shows a pattern practice problem as it starts: the choices take taps again, and the sentence shows
 * the problem word behind the blank (PatternPracticeDoneUpdate disables the choices and reveals it).
 */
internal suspend fun PatternInfoUpdater(
    problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>,
    fragment: PatternPracticeFragment
) {
    val problemInfo = AppHelpers.getProblemInfo(problemResult) ?: return
    fragment.binding.choiceBox.children.forEach { it.isClickable = true }
    // Each choice answers with the word it shows (ViewClickDispatcher 18, ClickRouter 15): the answer word and another word
    // of the sentence, in random order.
    val other = problemInfo.wordList()?.map { it.asString.stripQuotes() }?.filter { !it.equals(problemInfo.answerWord(), true) }?.randomOrNull()
    listOf(problemInfo.answerWord(), other).shuffled().let { fragment.binding.textView.text = it[0]; fragment.binding.answerInput.text = it[1] }
    val sentence = problemInfo.problemSentence() ?: return
    val problemWord = problemInfo.problemWord() ?: return
    fragment.binding.sentenceText.text = sentence
    fragment.binding.highlightedSentenceText.text =
        fragment.highlightProblemWord(sentence, problemWord, problemInfo.wordIndex(), true, problemInfo)
}

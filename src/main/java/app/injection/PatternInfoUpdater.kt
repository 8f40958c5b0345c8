package app.injection

import androidx.core.view.children
import app.support.AppHelpers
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
    // The first choice answers with the word it shows (ViewClickDispatcher 18); the second with the typed one.
    fragment.binding.textView.text = problemInfo.answerWord()
    val sentence = problemInfo.problemSentence() ?: return
    val problemWord = problemInfo.problemWord() ?: return
    fragment.binding.sentenceText.text = sentence
    fragment.binding.highlightedSentenceText.text =
        fragment.highlightProblemWord(sentence, problemWord, problemInfo.wordIndex(), true, problemInfo)
}

/*
 * Shows the sentence of a yes/no problem at its start so that it contains the problem word. It
 * returns with nothing changed if the sentence or either word is missing. After rewriting, the
 * sentence goes to formatSentence with the problem word. The translation view is shown only when
 * three language checks pass, and its text is set either way.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.YesNoSentenceFragment
import android.view.View
import unnamed.isLanguageSupported
import app.problem2.getLanguage

internal object YesNoSentenceStartedUpdate {
    suspend fun invokeSuspend(
        problemResult: Result<Pair<com.jalnelia.mangolingo.data.entity.problem.ProblemInfo, com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus>>?,
        fragment: YesNoSentenceFragment
    ) {
        problemResult?.let {
            val problemInfo = app.support.AppHelpers.getProblemInfo(it) ?: return

            val sentence = problemInfo.problemSentence() ?: return
            val problemWord = problemInfo.problemWord() ?: return
            val answerWord = problemInfo.answerWord() ?: return

            val formatSentence =
                if (sentence.contains(problemWord, false)) {
                    sentence
                } else {
                    sentence.replace(answerWord, problemWord)
                }

            fragment.binding.sentence.text =
                YesNoSentenceFragment.formatSentence(fragment, formatSentence, problemWord)
            // A null view model makes the lessonType check fail, so the translation is hidden.
            fragment.binding.translation.visibility =
                if (problemInfo.isLanguageSupported() && fragment.viewModel?.getLanguage() != "" &&
                    fragment.viewModel?.lessonType?.isSupportLanguage() == true
                ) View.VISIBLE else View.GONE
            fragment.binding.translation.text =
                problemInfo.patternExampleInfo?.translatedPatternExample?.text
        }
    }
}

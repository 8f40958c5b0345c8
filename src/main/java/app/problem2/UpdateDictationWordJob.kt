/*
 * Records one typed dictation word and then checks the entries. While every typed entry is at most
 * one character long, the problem goes back to PLAYING. Once one is longer, every expected word is
 * graded and the scores are published with an ANSWER_DETERMINED problem. Expected words come from
 * expectedWordsLiveData, and typed words build up in answeredWords across calls; both are keyed by
 * word index.
 */
package app.problem2

import androidx.collection.SparseArrayCompat
import androidx.collection.keyIterator
import androidx.collection.set
import app.support.AppHelpers
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.entity.problem.ProblemWordScore

internal suspend fun ProblemViewModel.updateDictationWordJob(wordIndex: Int, typedWord: String) {
    val currentLiveData: Result<Pair<ProblemInfo, ProblemInfoStatus>> =
        currentProblemLiveData.value ?: return
    val problemInfo: ProblemInfo = AppHelpers.getProblemInfo(currentLiveData) ?: return

    if (AppHelpers.getProblemState(currentLiveData) == ProblemState.PROBLEM_DONE) return

    if (!isI1I2Type(problemInfo)) return

    val words: SparseArrayCompat<String> = expectedWordsLiveData.value ?: return

    // Stored before the check, so retyping an index replaces its earlier entry.
    answeredWords[wordIndex] = typedWord

    val scoresList = mutableListOf<ProblemWordScore>()

    // The problem stays in PLAYING while no typed entry is longer than one character.
    val allTyped = answeredWords.keyIterator().asSequence().none { answeredWords[it]!!.length > 1 }

    for (index: Int in words.keyIterator()) {
        val currentWord: String = words[index]!!
        val typedString: String? = answeredWords[index]

        // Each word scores 1 or 0. A one-character word counts as matched when nothing was typed
        // at its index. Example: expected {0: I, 1: am}, typed {1: AM} scores 1 + 1, which equals
        // the size of 2, so the answer is correct.
        val similarity: Int = if (currentWord.equals(typedString, ignoreCase = true) || (currentWord.length == 1 && typedString == null)) {
            1
        } else {
            0
        }

        scoresList.add(ProblemWordScore(currentWord, IntRange(index, index), similarity))
    }

    if (allTyped) {
        setProblemState(ProblemState.PLAYING)
        return
    }

    val sum: Int = scoresList.fold(0) { acc: Int, current: ProblemWordScore -> acc + current.score }

    val isCorrect = sum == words.size()

    problemInfo.score = if (isCorrect) 100 else 0

    problemInfo.correct = isCorrect

    wordScoresLiveData.value = scoresList
    // A new status replaces the old one and keeps its retry and restart flags.
    currentProblemLiveData.value =
        Result.success(
            Pair(
                problemInfo,
                ProblemInfoStatus(
                    ProblemState.ANSWER_DETERMINED,
                    AppHelpers.isRetry(currentLiveData),
                    AppHelpers.isRestart(currentLiveData)
                )
            )
        )
}

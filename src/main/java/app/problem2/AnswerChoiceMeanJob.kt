package app.problem2

import app.lesson3.updateLiveData
import app.support.AppHelpers
import app.util.stripQuotes

internal suspend fun ProblemViewModel.answerChoiceMeanJob(position: Int, word: String? = null) {
    if (problems.isEmpty()) return
    val problemSize: Int = problems.size
    if (problemIndex !in 0..<problemSize) return
    val currentProblemLiveData =
        currentProblemLiveData.value ?: return
    val problemInfo =
        AppHelpers.getProblemInfo(currentProblemLiveData) ?: return
    val correctWord = problemInfo.answerWord() ?: return
    if (correctWord.isEmpty()) return

    // The tapped row's word (the rows show the list shuffled); without it the list's word at position, where a
    // position outside wordList, or a null entry there, throws instead of returning.
    val selectedWord: String = word ?: problemInfo.wordList()!![position]!!.asString.stripQuotes()
    val isCorrect = selectedWord.equals(correctWord, ignoreCase = true)
    if (!isCorrect) {
        decreaseHeart()
    }
    val remainHearts: Int = heartsLiveData.value ?: 0
    problemInfo.correct = isCorrect
    problemInfo.score = if (isCorrect) 100 else 0
    // With a support language, a wrong answer while hearts remain is retryable (ANSWER_WRONG).
    // Otherwise the answer is final.
    currentProblemLiveData.getOrNull()?.second?.problemState =
        if (lessonType.isSupportLanguage() && !isCorrect && remainHearts > 0) {
            updateCorrectCount()
            ProblemState.ANSWER_WRONG
        } else {
            ProblemState.ANSWER_DETERMINED
        }
    // Submits when correct or when hearts fall below the problem's threshold. Otherwise it only
    // republishes the updated state.
    if (lessonType.isSupportLanguage() && (remainHearts < heartThresholdCalculator.calculate(problemInfo) || isCorrect)) {
        submit()
    } else {
        updateLiveData(currentProblemLiveData, this@answerChoiceMeanJob.currentProblemLiveData)
    }
}

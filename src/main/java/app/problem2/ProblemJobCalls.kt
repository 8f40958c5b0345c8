package app.problem2

/** The pattern practice's answer as PatternPracticeFragment launches it (answerPatternPracticeJob). */
internal suspend fun AnswerPatternPracticeJob(viewModel: ProblemViewModel, answer: String) = viewModel.answerPatternPracticeJob(answer)

/** The spelling bee's hint as SpellingHintCoroutine starts it (spellingBeeShowHint). */
class ShowHintContinuation(private val viewModel: ProblemViewModel) {
    operator fun invoke() = viewModel.spellingBeeShowHint()
}

/** A speaking answer cancelled from the main button (cancelSpeak). */
class CancelSpeakContinuation(private val viewModel: ProblemViewModel) {
    operator fun invoke() = viewModel.cancelSpeak()
}

/** The listening spelling bee's hint (spellingBeeShowHint). */
fun revealHint(viewModel: ProblemViewModel) = viewModel.spellingBeeShowHint()

/** The meaning choice's answer as the choice click listener launches it (answerChoiceMeanJob). */
suspend fun AnswerChoiceMeanJob(viewModel: ProblemViewModel, position: Int, word: String?) = viewModel.answerChoiceMeanJob(position, word)

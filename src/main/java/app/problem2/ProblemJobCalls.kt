package app.problem2

/** The pattern practice's answer as PatternPracticeFragment launches it (answerPatternPracticeJob). */
internal suspend fun AnswerPatternPracticeJob(viewModel: ProblemViewModel, answer: String) = viewModel.answerPatternPracticeJob(answer)
